/*
 * Wraps a layout whose root is a single ImageView with no children looked up. The inflate
 * overloads create that view and pass it to bind, which checks for null and casts it.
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

public final class ForumImageItemLayoutBinding implements ViewBinding {
  /**
   * Private; callers get the ImageView through getRoot.
   */
  @NonNull
  private final ImageView rootView;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private ForumImageItemLayoutBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the ImageView itself instead of the parent, which the cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.forum_image_item_layout, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumImageItemLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    return new ForumImageItemLayoutBinding((ImageView) rootView);
  }
}
