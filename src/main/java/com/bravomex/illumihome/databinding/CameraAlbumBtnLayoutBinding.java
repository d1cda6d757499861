package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the four buttons of the camera and album choice layout.
 */
public final class CameraAlbumBtnLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button photoButton;

  @NonNull
  public final Button videoButton;

  @NonNull
  public final Button albumButton;

  @NonNull
  public final Button cancelButton;

  /**
   * All four parameters are Buttons. Keep the photo, video, album, cancel order, because a swap
   * still compiles.
   */
  public CameraAlbumBtnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button photoButton, @NonNull Button videoButton, @NonNull Button albumButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.photoButton = photoButton;
    this.videoButton = videoButton;
    this.albumButton = albumButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
