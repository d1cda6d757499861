/*
 * Wraps a feedback image tile on a FrameLayout root and exposes the image view and a delete
 * button. inflate builds the tile detached, optionally adds it to a parent, and passes it to bind.
 * bind finds feedback_delete, then feedback_image, and throws on the first one that is absent.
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

public final class FeedbackImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton feedbackDelete;

  @NonNull
  public final ImageView feedbackImage;

  /**
   * Reached only from bind, once both children are known to be non-null.
   */
  private FeedbackImageItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton feedbackDelete, @NonNull ImageView feedbackImage) {
    this.rootView = rootView;
    this.feedbackDelete = feedbackDelete;
    this.feedbackImage = feedbackImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tile with no parent; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the tile root. Attachment is done afterwards
    // by addView.
    View root = inflater.inflate(R.layout.feedback_image_item_layout, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackImageItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // If the tile lacks both children, feedback_delete is reported, since it is checked first.
    missingId: {
      id = R.id.feedback_delete;
      ImageButton feedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDelete == null) {
        break missingId;
      }

      id = R.id.feedback_image;
      ImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; otherwise the cast throws.
      return new FeedbackImageItemLayoutBinding((FrameLayout) rootView, feedbackDelete,
          feedbackImage);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
