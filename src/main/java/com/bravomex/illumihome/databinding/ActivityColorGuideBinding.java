/*
 * Gives typed access to the colour guide screen: an image view and a close button under a
 * FrameLayout root. inflate loads the layout and passes it to bind, which looks up both views by
 * id and throws a NullPointerException naming the first one that is absent.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityColorGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorGuideApng;

  @NonNull
  public final Button colorGuideCloseBtn;

  private ActivityColorGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView colorGuideApng, @NonNull Button colorGuideCloseBtn) {
    this.rootView = rootView;
    this.colorGuideApng = colorGuideApng;
    this.colorGuideCloseBtn = colorGuideCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only after inflating unattached; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_color_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then button; a break leaves id at the failed lookup so the error
    // names it.
    missingId: {
      id = R.id.color_guide_apng;
      ImageView colorGuideApng = ViewBindings.findChildViewById(rootView, id);
      if (colorGuideApng == null) {
        break missingId;
      }

      id = R.id.color_guide_close_btn;
      Button colorGuideCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorGuideCloseBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityColorGuideBinding((FrameLayout) rootView, colorGuideApng,
          colorGuideCloseBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
