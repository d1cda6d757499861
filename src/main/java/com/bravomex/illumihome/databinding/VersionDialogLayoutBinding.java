package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the version dialog views. getRoot returns the FrameLayout root.
 */
public final class VersionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Several parameters are TextViews. Keep the title, content, confirm order, since a swap
   * compiles but binds the wrong text.
   */
  public VersionDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView confirmText,
      @NonNull ImageButton closeButton, @NonNull ImageView iconImage,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.confirmText = confirmText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
