package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the single picture view of a forum image page. getRoot returns the FrameLayout root.
 */
public final class FragmentForumImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView pictureImage;

  public FragmentForumImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pictureImage) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
