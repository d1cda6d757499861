/*
 * Wraps the sectioned color screen and binds fourteen child views from one ConstraintLayout root.
 * These include list, palette and segment controls, a gradient switch, a radio group with two
 * buttons, and layout helpers. inflate builds the view detached, adds it to a parent when asked,
 * and passes it to bind. bind looks up every id in a fixed order and throws on the first one that
 * is absent. Because the constructor is private and bind returns only after all fourteen are
 * found, every public field of a returned instance is non-null.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.BasicListView;
import com.bravomex.widget.section.ColorPlatteView;
import com.bravomex.widget.section.SegmentCircleView;

public final class FragmentColorSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicListView colorBasic;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View colorCenterView;

  @NonNull
  public final LightingView colorLight;

  @NonNull
  public final ColorPlatteView colorPaletteView;

  @NonNull
  public final SegmentCircleView colorSection;

  @NonNull
  public final TextView colorSectionBtn;

  /**
   * Must be an AppCompat SwitchCompat or a subtype, or the lookup assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat colorSectionGradientSwitch;

  @NonNull
  public final LinearLayout colorSectionSwitchBtn;

  @NonNull
  public final TextView colorSectionSwitchTx;

  /**
   * A ConstraintLayout Group sets visibility and elevation on the views it references. It is
   * required here like any other child.
   */
  @NonNull
  public final Group colorSegmentGroup;

  /**
   * colorfulRb and singleRb are looked up on their own rather than through this RadioGroup, so
   * they are found anywhere under the root.
   */
  @NonNull
  public final RadioGroup colorType;

  @NonNull
  public final RadioButton colorfulRb;

  /**
   * Uses the same guideline id as the color screen binding, but is typed as View, so any view type
   * under that id is accepted.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final RadioButton singleRb;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentColorSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicListView colorBasic, @NonNull View colorCenterView,
      @NonNull LightingView colorLight, @NonNull ColorPlatteView colorPaletteView,
      @NonNull SegmentCircleView colorSection, @NonNull TextView colorSectionBtn,
      @NonNull SwitchCompat colorSectionGradientSwitch,
      @NonNull LinearLayout colorSectionSwitchBtn, @NonNull TextView colorSectionSwitchTx,
      @NonNull Group colorSegmentGroup, @NonNull RadioGroup colorType,
      @NonNull RadioButton colorfulRb, @NonNull View guideline, @NonNull RadioButton singleRb) {
    this.rootView = rootView;
    this.colorBasic = colorBasic;
    this.colorCenterView = colorCenterView;
    this.colorLight = colorLight;
    this.colorPaletteView = colorPaletteView;
    this.colorSection = colorSection;
    this.colorSectionBtn = colorSectionBtn;
    this.colorSectionGradientSwitch = colorSectionGradientSwitch;
    this.colorSectionSwitchBtn = colorSectionSwitchBtn;
    this.colorSectionSwitchTx = colorSectionSwitchTx;
    this.colorSegmentGroup = colorSegmentGroup;
    this.colorType = colorType;
    this.colorfulRb = colorfulRb;
    this.guideline = guideline;
    this.singleRb = singleRb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the fragment root that bind needs.
    View root = inflater.inflate(R.layout.fragment_color_section, parent, false);
    // Needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // Lookups run in field order, and the first miss stops the rest. A layout missing both
    // color_light and single_rb reports only color_light.
    missingId: {
      id = R.id.color_basic;
      // A view of the wrong type under any of these ids throws ClassCastException at its
      // assignment, not the missing-view exception.
      BasicListView colorBasic = ViewBindings.findChildViewById(rootView, id);
      if (colorBasic == null) {
        break missingId;
      }

      id = R.id.color_center_view;
      View colorCenterView = ViewBindings.findChildViewById(rootView, id);
      if (colorCenterView == null) {
        break missingId;
      }

      id = R.id.color_light;
      LightingView colorLight = ViewBindings.findChildViewById(rootView, id);
      if (colorLight == null) {
        break missingId;
      }

      id = R.id.color_palette_view;
      ColorPlatteView colorPaletteView = ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteView == null) {
        break missingId;
      }

      id = R.id.color_section;
      SegmentCircleView colorSection = ViewBindings.findChildViewById(rootView, id);
      if (colorSection == null) {
        break missingId;
      }

      id = R.id.color_section_btn;
      TextView colorSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorSectionBtn == null) {
        break missingId;
      }

      id = R.id.color_section_gradient_switch;
      SwitchCompat colorSectionGradientSwitch = ViewBindings.findChildViewById(rootView, id);
      if (colorSectionGradientSwitch == null) {
        break missingId;
      }

      id = R.id.color_section_switch_btn;
      LinearLayout colorSectionSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (colorSectionSwitchBtn == null) {
        break missingId;
      }

      id = R.id.color_section_switch_tx;
      TextView colorSectionSwitchTx = ViewBindings.findChildViewById(rootView, id);
      if (colorSectionSwitchTx == null) {
        break missingId;
      }

      id = R.id.color_segment_group;
      // The Group must be present under the root even though it draws nothing itself.
      Group colorSegmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorSegmentGroup == null) {
        break missingId;
      }

      id = R.id.color_type;
      RadioGroup colorType = ViewBindings.findChildViewById(rootView, id);
      if (colorType == null) {
        break missingId;
      }

      id = R.id.colorful_rb;
      RadioButton colorfulRb = ViewBindings.findChildViewById(rootView, id);
      if (colorfulRb == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Declared as View, so this lookup checks presence only, not type.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.single_rb;
      RadioButton singleRb = ViewBindings.findChildViewById(rootView, id);
      if (singleRb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentColorSectionBinding((ConstraintLayout) rootView, colorBasic,
          colorCenterView, colorLight, colorPaletteView, colorSection, colorSectionBtn,
          colorSectionGradientSwitch, colorSectionSwitchBtn, colorSectionSwitchTx,
          colorSegmentGroup, colorType, colorfulRb, guideline, singleRb);
    }
    // id names whichever of the fourteen lookups broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
