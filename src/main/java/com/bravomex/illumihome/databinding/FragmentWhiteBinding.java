/*
 * Holds typed references to the fragment_white layout's Guideline, ColorTemperatureView and
 * LightingView under a ConstraintLayout root. Either inflate overload creates the tree and passes
 * it to bind. bind finds the three children by id and builds the binding only if all are present;
 * otherwise it throws with the missing id's resource name.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorTemperatureView;
import com.bravomex.widget.LightingView;

public final class FragmentWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ColorTemperatureView whiteColorTemperature;

  @NonNull
  public final LightingView whiteLight;

  private FragmentWhiteBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ColorTemperatureView whiteColorTemperature, @NonNull LightingView whiteLight) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.whiteColorTemperature = whiteColorTemperature;
    this.whiteLight = whiteLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach is a separate addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.white_color_temperature;
      ColorTemperatureView whiteColorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (whiteColorTemperature == null) {
        break missingId;
      }

      id = R.id.white_light;
      LightingView whiteLight = ViewBindings.findChildViewById(rootView, id);
      if (whiteLight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three children were found.
      return new FragmentWhiteBinding((ConstraintLayout) rootView, guideline,
          whiteColorTemperature, whiteLight);
    }
    // Lookups run guideline, whiteColorTemperature, whiteLight, so if both of the last two are
    // absent the message names white_color_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
