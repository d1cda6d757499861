/*
 * Gives typed access to one tile of the posting grid: a FrameLayout holding the posted image, a
 * play image and a delete button. The inflate overloads pass the root to bind. bind looks up the
 * three children in order and builds the object, or throws an exception naming the first missing
 * ID. The root is private and is reached through getRoot.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class PostedImageItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under delete_image_button.
   */
  @NonNull
  public final ImageButton deleteImageButton;

  /**
   * An ImageView, not a button widget, found under play_video_btn.
   */
  @NonNull
  public final ImageView playVideoBtn;

  @NonNull
  public final ImageView postedImage;

  /**
   * Private, so tiles are built only through bind.
   */
  private PostedImageItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton deleteImageButton, @NonNull ImageView playVideoBtn,
      @NonNull ImageView postedImage) {
    this.rootView = rootView;
    this.deleteImageButton = deleteImageButton;
    this.playVideoBtn = playVideoBtn;
    this.postedImage = postedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostedImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tile gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostedImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the tile's FrameLayout root, which bind casts.
    View root = inflater.inflate(R.layout.posted_image_item_layout, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostedImageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID first, so a break leaves the first absent child's ID in id.
    missingId: {
      id = R.id.delete_image_button;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.play_video_btn;
      ImageView playVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (playVideoBtn == null) {
        break missingId;
      }

      id = R.id.posted_image;
      ImageView postedImage = ViewBindings.findChildViewById(rootView, id);
      if (postedImage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the tile root is a FrameLayout.
      return new PostedImageItemLayoutBinding((FrameLayout) rootView, deleteImageButton,
          playVideoBtn, postedImage);
    }
    // The failing ID's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
