package com.bravomex.illumihome.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the forum video page views. getRoot returns the FrameLayout root.
 */
public final class FragmentForumVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * A ViewStub leaves the hierarchy once inflated, so after that this field no longer points at
   * the controller views.
   */
  @NonNull
  public final ViewStub controllerStub;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout videoContainer;

  public FragmentForumVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull ViewStub controllerStub,
      @NonNull ImageButton playButton, @NonNull ImageView coverImage,
      @NonNull TextView durationText,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.controllerStub = controllerStub;
    this.playButton = playButton;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
