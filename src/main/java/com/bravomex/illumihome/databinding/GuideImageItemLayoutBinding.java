/*
 * Wraps a layout whose root is a single ImageView with no children looked up. inflate creates that
 * view, and bind checks it for null and casts it.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

public final class GuideImageItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ImageView.
   */
  @NonNull
  private final ImageView rootView;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private GuideImageItemLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ImageView itself, which the cast in bind needs.
    View root = inflater.inflate(R.layout.guide_image_item_layout, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImageItemLayoutBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when given null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new GuideImageItemLayoutBinding((ImageView) rootView);
  }
}
