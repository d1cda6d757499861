/*
 * Binds the fragment_white_section layout under a ConstraintLayout root. It exposes two
 * RadioButtons, a RadioGroup, a plain View, a LightingView, a SegmentCircleView, a TextView, a
 * ConstraintLayout Group and a ColorTemperatureView. Both inflate overloads finish in bind, which
 * looks up all ten children in a fixed order and throws on the first absent one, so a returned
 * instance never holds a null view. No field here aliases the root; every public view is found
 * among the children.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorTemperatureView;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.SegmentCircleView;

public final class FragmentWhiteSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton colorfulRb;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioButton singleRb;

  /**
   * Typed only as View, so any view class with this id is accepted by the lookup.
   */
  @NonNull
  public final View whiteCenterView;

  @NonNull
  public final LightingView whiteLight;

  @NonNull
  public final SegmentCircleView whiteSection;

  @NonNull
  public final TextView whiteSectionBtn;

  /**
   * A ConstraintLayout Group has its own id and is found like any other child. It applies
   * visibility to the views it references, so changing its visibility affects several views at
   * once.
   */
  @NonNull
  public final Group whiteSegmentGroup;

  @NonNull
  public final ColorTemperatureView whiteTemp;

  /**
   * Found by its own id; bind does not check that colorfulRb and singleRb are inside this group.
   */
  @NonNull
  public final RadioGroup whiteType;

  private FragmentWhiteSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton colorfulRb, @NonNull Guideline guideline, @NonNull RadioButton singleRb,
      @NonNull View whiteCenterView, @NonNull LightingView whiteLight,
      @NonNull SegmentCircleView whiteSection, @NonNull TextView whiteSectionBtn,
      @NonNull Group whiteSegmentGroup, @NonNull ColorTemperatureView whiteTemp,
      @NonNull RadioGroup whiteType) {
    this.rootView = rootView;
    this.colorfulRb = colorfulRb;
    this.guideline = guideline;
    this.singleRb = singleRb;
    this.whiteCenterView = whiteCenterView;
    this.whiteLight = whiteLight;
    this.whiteSection = whiteSection;
    this.whiteSectionBtn = whiteSectionBtn;
    this.whiteSegmentGroup = whiteSegmentGroup;
    this.whiteTemp = whiteTemp;
    this.whiteType = whiteType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhiteSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhiteSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_white_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhiteSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.colorful_rb;
      RadioButton colorfulRb = ViewBindings.findChildViewById(rootView, id);
      if (colorfulRb == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.single_rb;
      RadioButton singleRb = ViewBindings.findChildViewById(rootView, id);
      if (singleRb == null) {
        break missingId;
      }

      id = R.id.white_center_view;
      View whiteCenterView = ViewBindings.findChildViewById(rootView, id);
      if (whiteCenterView == null) {
        break missingId;
      }

      id = R.id.white_light;
      LightingView whiteLight = ViewBindings.findChildViewById(rootView, id);
      if (whiteLight == null) {
        break missingId;
      }

      id = R.id.white_section;
      SegmentCircleView whiteSection = ViewBindings.findChildViewById(rootView, id);
      if (whiteSection == null) {
        break missingId;
      }

      id = R.id.white_section_btn;
      TextView whiteSectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (whiteSectionBtn == null) {
        break missingId;
      }

      id = R.id.white_segment_group;
      Group whiteSegmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (whiteSegmentGroup == null) {
        break missingId;
      }

      id = R.id.white_temp;
      ColorTemperatureView whiteTemp = ViewBindings.findChildViewById(rootView, id);
      if (whiteTemp == null) {
        break missingId;
      }

      id = R.id.white_type;
      RadioGroup whiteType = ViewBindings.findChildViewById(rootView, id);
      if (whiteType == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments must follow the constructor's order,
      // where colorfulRb and singleRb are both RadioButtons and would still compile if swapped.
      return new FragmentWhiteSectionBinding((ConstraintLayout) rootView, colorfulRb, guideline,
          singleRb, whiteCenterView, whiteLight, whiteSection, whiteSectionBtn, whiteSegmentGroup,
          whiteTemp, whiteType);
    }
    // id holds the failed lookup, mapped to its package:type/entry name. Checks start at
    // colorful_rb and end at white_type, so if white_section and white_temp are both absent,
    // white_section is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
