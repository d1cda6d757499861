/*
 * Gives typed access to a dialog layout with a FrameLayout root: title, content, confirm text and
 * a close button. The inflate overloads pass the root to bind. bind looks up six IDs in order,
 * including an icon image and a cancel text, and builds the object, or throws an exception naming
 * the first ID it could not find.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class VersionDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Found under confirm_text.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Arguments are matched by position; bind passes the root, then the title, content, confirm,
   * close, icon and cancel views, in that order.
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

  @NonNull
  public static VersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog's FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.version_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it holds the first missing view's ID.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      // icon_image is required: if it is absent, binding stops here with an exception.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      // cancel_text is checked last, so it is reported only if every earlier view was found.
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the dialog root is not a FrameLayout.
      return new VersionDialogLayoutBinding((FrameLayout) rootView, titleText, contentText,
          confirmText, closeButton, iconImage, cancelText);
    }
    // getResourceName gives the readable name of the failing ID, such as one ending in
    // id/cancel_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
