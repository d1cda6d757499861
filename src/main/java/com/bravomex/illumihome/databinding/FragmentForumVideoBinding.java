/*
 * Gives typed access to a video layout: a player container, a ViewStub for a controller, a play
 * button, a cover image and a duration text, all inside a FrameLayout root. The inflate overloads
 * pass the root to bind. bind resolves the five children in order and builds the object, or throws
 * an exception naming the first missing ID. The root also serves as the video container.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class FragmentForumVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * A ViewStub; once it is inflated, Android takes it out of the hierarchy and puts the inflated
   * view in its place, so this field still points at the stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub controllerStub;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  /**
   * The same FrameLayout object as rootView.
   */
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

  @NonNull
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's FrameLayout root, which bind casts twice.
    View root = inflater.inflate(R.layout.fragment_forum_video, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it names the first child that was not found.
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.controller_stub;
      // The stub can be found here only while it has not been inflated, because inflating removes
      // it from the tree.
      ViewStub controllerStub = ViewBindings.findChildViewById(rootView, id);
      if (controllerStub == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // No lookup is needed: the container is the root itself, cast to FrameLayout.
      FrameLayout videoContainer = (FrameLayout) rootView;

      // Both the first and the last argument are the root, so rootView and videoContainer refer to
      // one view.
      return new FragmentForumVideoBinding((FrameLayout) rootView, playerContainer, controllerStub,
          playButton, coverImage, durationText, videoContainer);
    }
    // getResourceName gives the readable form of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
