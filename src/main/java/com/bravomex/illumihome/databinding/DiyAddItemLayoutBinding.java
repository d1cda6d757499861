/*
 * Wraps a layout whose root is a single ImageButton. Because the root is the only view, bind does
 * no child lookup and just casts the view it is given.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.R;

public final class DiyAddItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton diyAdd;

  private DiyAddItemLayoutBinding(@NonNull ImageButton rootView, @NonNull ImageButton diyAdd) {
    this.rootView = rootView;
    this.diyAdd = diyAdd;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DiyAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached button with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiyAddItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the button itself, which bind casts directly.
    View root = inflater.inflate(R.layout.diy_add_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiyAddItemLayoutBinding bind(@NonNull View rootView) {
    // Checks explicitly despite @NonNull, so a null view fails with a named message rather than in
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // diyAdd and rootView end up as the same object. A root that is not an ImageButton throws
    // ClassCastException.
    ImageButton diyAdd = (ImageButton) rootView;

    return new DiyAddItemLayoutBinding((ImageButton) rootView, diyAdd);
  }
}
