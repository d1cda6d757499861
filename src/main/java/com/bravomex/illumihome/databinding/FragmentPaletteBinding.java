/*
 * Inflates the fragment_palette layout, or wraps a view already inflated from it, and exposes its
 * seven child views as typed final fields. Both inflate overloads end in bind, the only caller of
 * the private constructor. bind looks the children up by id in a fixed order and either returns a
 * binding with every field set or throws, so it never returns a partly filled binding.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorHiveView;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.SaturationView;

public final class FragmentPaletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox colorEditBtn;

  @NonNull
  public final LightingView colorLight;

  @NonNull
  public final ColorHiveView colorPalette;

  @NonNull
  public final SaturationView colorSaturation;

  @NonNull
  public final RecyclerView commonList;

  @NonNull
  public final TextView commonTitle;

  /**
   * A guideline only positions other views, yet bind still requires it, so taking it out of the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  private FragmentPaletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox colorEditBtn, @NonNull LightingView colorLight,
      @NonNull ColorHiveView colorPalette, @NonNull SaturationView colorSaturation,
      @NonNull RecyclerView commonList, @NonNull TextView commonTitle,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.colorEditBtn = colorEditBtn;
    this.colorLight = colorLight;
    this.colorPalette = colorPalette;
    this.colorSaturation = colorSaturation;
    this.commonList = commonList;
    this.commonTitle = commonTitle;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, but the parent is still passed so the root gets
    // layout params suited to it; attaching is done separately below. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_palette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error path below and skips the return, so
    // reaching the return means all seven views were found. Only the first absent view is
    // reported: with both color_light and common_list absent, the message names color_light.
    missingId: {
      id = R.id.color_edit_btn;
      CheckBox colorEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorEditBtn == null) {
        break missingId;
      }

      id = R.id.color_light;
      LightingView colorLight = ViewBindings.findChildViewById(rootView, id);
      if (colorLight == null) {
        break missingId;
      }

      id = R.id.color_palette;
      ColorHiveView colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.color_saturation;
      SaturationView colorSaturation = ViewBindings.findChildViewById(rootView, id);
      if (colorSaturation == null) {
        break missingId;
      }

      id = R.id.common_list;
      RecyclerView commonList = ViewBindings.findChildViewById(rootView, id);
      if (commonList == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentPaletteBinding((ConstraintLayout) rootView, colorEditBtn, colorLight,
          colorPalette, colorSaturation, commonList, commonTitle, guideline);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
