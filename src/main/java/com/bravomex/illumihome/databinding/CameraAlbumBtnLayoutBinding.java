/*
 * Gives typed access to a button panel of four Buttons found under photo_button, video_button,
 * album_button and cancel_button inside a LinearLayout root. The inflate overloads pass the layout
 * root to bind. bind looks up the four buttons in that order and builds the object, or throws an
 * exception naming the first one that is missing.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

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
   * Stores the views without checking them; bind makes sure they exist before calling it.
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

  @NonNull
  public static CameraAlbumBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the panel has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAlbumBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the panel's own root, not the parent.
    View root = inflater.inflate(R.layout.camera_album_btn_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAlbumBtnLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before searching, so a break leaves id on the first button that could
    // not be found.
    missingId: {
      id = R.id.photo_button;
      // findChildViewById returns null when no descendant of rootView has this ID.
      Button photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.video_button;
      Button videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.album_button;
      Button albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new CameraAlbumBtnLayoutBinding((LinearLayout) rootView, photoButton, videoButton,
          albumButton, cancelButton);
    }
    // getResourceName gives the readable form of the ID, such as one ending in id/cancel_button,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
