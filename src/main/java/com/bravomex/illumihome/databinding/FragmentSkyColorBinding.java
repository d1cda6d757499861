/*
 * Inflates the fragment_sky_color layout, or wraps a view already inflated from it, and exposes a
 * lighting view, an RGBWView and two guidelines as typed fields. bind resolves them by id in order
 * and either returns a complete binding or throws, naming the first absent id.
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
import com.bravomex.widget.LightingView;
import com.bravomex.widget.RGBWView;

public final class FragmentSkyColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LightingView colorLight;

  /**
   * R.id.color_palette is the same id that the palette binding reads as a ColorHiveView. The
   * generic findChildViewById result is cast to RGBWView on assignment, so binding a root from the
   * wrong layout throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RGBWView colorPalette;

  @NonNull
  public final Guideline guideline;

  /**
   * The two guidelines have separate ids and each is checked on its own, so bind throws if either
   * one is absent.
   */
  @NonNull
  public final Guideline guideline2;

  private FragmentSkyColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightingView colorLight, @NonNull RGBWView colorPalette,
      @NonNull Guideline guideline, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.colorLight = colorLight;
    this.colorPalette = colorPalette;
    this.guideline = guideline;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkyColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkyColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. It is attached afterwards, and
    // only when attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_sky_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkyColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block, skipping the return and leaving id on that
    // view's id for the message.
    missingId: {
      id = R.id.color_light;
      LightingView colorLight = ViewBindings.findChildViewById(rootView, id);
      if (colorLight == null) {
        break missingId;
      }

      id = R.id.color_palette;
      RGBWView colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      return new FragmentSkyColorBinding((ConstraintLayout) rootView, colorLight, colorPalette,
          guideline, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
