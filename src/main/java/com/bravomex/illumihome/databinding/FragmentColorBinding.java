/*
 * Wraps the color screen layout: a lighting control, a color ring, a saturation control and a
 * Guideline on a ConstraintLayout root. Both inflate paths finish in bind. bind finds color_light,
 * color_palette, color_saturation and guideline in that order and throws on the first one that is
 * absent, naming it.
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
import com.bravomex.widget.ColorRingView;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.SaturationView;

public final class FragmentColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LightingView colorLight;

  @NonNull
  public final ColorRingView colorPalette;

  @NonNull
  public final SaturationView colorSaturation;

  /**
   * A Guideline only positions constrained views, but here it is bound like any other child and
   * must be present.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private; called only from bind, after all four views are found.
   */
  private FragmentColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightingView colorLight, @NonNull ColorRingView colorPalette,
      @NonNull SaturationView colorSaturation, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.colorLight = colorLight;
    this.colorPalette = colorPalette;
    this.colorSaturation = colorSaturation;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the color root itself. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_color, parent, false);
    // parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // For example, a layout with no color_saturation passes the first two lookups and breaks with
    // id set to color_saturation.
    missingId: {
      id = R.id.color_light;
      LightingView colorLight = ViewBindings.findChildViewById(rootView, id);
      if (colorLight == null) {
        break missingId;
      }

      id = R.id.color_palette;
      ColorRingView colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.color_saturation;
      SaturationView colorSaturation = ViewBindings.findChildViewById(rootView, id);
      if (colorSaturation == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The view under this id must be a Guideline, or the assignment throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentColorBinding((ConstraintLayout) rootView, colorLight, colorPalette,
          colorSaturation, guideline);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
