/*
 * Gives typed access to a camera control panel: a CameraView preview, capture, flash and switch
 * buttons, a type selector, a zoom Slider, a record control, a light toggle, a thumbnail card, a
 * mask view and a ConstraintLayout Group. There is no inflate method, so bind is the only entry
 * point, and it wraps a view tree the caller already has. bind checks fourteen IDs in order with
 * View.findViewById and builds the object, or throws an exception that names the first ID it could
 * not find.
 */
package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.CameraView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.bravomex.illumihome.R;
import com.bravomex.widget.CameraTypeView;
import com.bravomex.widget.section.InnerRoundView;

public final class ControlCameraLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton switchCameraButton;

  /**
   * A plain View found under mask_view.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton captureButton;

  /**
   * CameraTypeView found under type_selector; bind needs only a view of this type with that ID.
   */
  @NonNull
  public final CameraTypeView typeSelector;

  /**
   * The androidx.camera.view CameraView found under camera_preview.
   */
  @NonNull
  public final CameraView cameraPreview;

  /**
   * CardView found under preview_card.
   */
  @NonNull
  public final CardView previewCard;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Material Slider found under zoom_slider.
   */
  @NonNull
  public final Slider zoomSlider;

  /**
   * InnerRoundView found under record_button.
   */
  @NonNull
  public final InnerRoundView recordButton;

  /**
   * A CheckedTextView, so it holds a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView lightToggle;

  /**
   * A ConstraintLayout Group, whose visibility is applied to all the views it references.
   */
  @NonNull
  public final Group controlGroup;

  /**
   * Takes all fourteen looked-up views plus the root, in the order bind finds them; the arguments
   * are matched by position.
   */
  public ControlCameraLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton switchCameraButton, @NonNull View maskView,
      @NonNull ImageButton flashButton, @NonNull ImageButton captureButton,
      @NonNull CameraTypeView typeSelector, @NonNull CameraView cameraPreview,
      @NonNull CardView previewCard, @NonNull ImageView pausePreviewImg,
      @NonNull ShapeableImageView thumbnailImage, @NonNull ImageView shadow,
      @NonNull Slider zoomSlider, @NonNull InnerRoundView recordButton,
      @NonNull CheckedTextView lightToggle, @NonNull Group controlGroup) {
    this.rootView = rootView;
    this.switchCameraButton = switchCameraButton;
    this.maskView = maskView;
    this.flashButton = flashButton;
    this.captureButton = captureButton;
    this.typeSelector = typeSelector;
    this.cameraPreview = cameraPreview;
    this.previewCard = previewCard;
    this.thumbnailImage = thumbnailImage;
    this.zoomSlider = zoomSlider;
    this.recordButton = recordButton;
    this.lightToggle = lightToggle;
    this.controlGroup = controlGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parameter must already be the ConstraintLayout root of this panel, because it is cast as
   * such at the end.
   */
  @NonNull
  public static ControlCameraLayoutBinding bind(@NonNull View rootView) {
    int id;
    // each required child view is looked up in turn; the first missing one is reported below
    missingId: {
      id = R.id.switch_camera_button;
      // View.findViewById also checks the view it is called on, so the root itself could match one
      // of these IDs; it returns null when nothing matches.
      ImageButton switchCameraButton = rootView.findViewById(id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.flash_button;
      ImageButton flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = rootView.findViewById(id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.type_selector;
      CameraTypeView typeSelector = rootView.findViewById(id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.preview_card;
      CardView previewCard = rootView.findViewById(id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.pause_preview_img;
      // pause_preview_img is required: if it is missing, binding stops here like any other lookup.
      ImageView pausePreviewImg = rootView.findViewById(id);
      if (pausePreviewImg == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ShapeableImageView thumbnailImage = rootView.findViewById(id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      // shadow is required in the same way; without it the exception names this ID.
      ImageView shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.zoom_slider;
      Slider zoomSlider = rootView.findViewById(id);
      if (zoomSlider == null) {
        break missingId;
      }

      id = R.id.record_button;
      InnerRoundView recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.light_toggle;
      CheckedTextView lightToggle = rootView.findViewById(id);
      if (lightToggle == null) {
        break missingId;
      }

      id = R.id.control_group;
      // control_group is checked last, so it is reported only if every earlier view was found.
      Group controlGroup = rootView.findViewById(id);
      if (controlGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new ControlCameraLayoutBinding((ConstraintLayout) rootView, switchCameraButton,
          maskView, flashButton, captureButton, typeSelector, cameraPreview, previewCard,
          pausePreviewImg, thumbnailImage, shadow, zoomSlider, recordButton, lightToggle,
          controlGroup);
    }
    // getResourceName gives the readable name of the failing ID, such as one ending in
    // id/flash_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
