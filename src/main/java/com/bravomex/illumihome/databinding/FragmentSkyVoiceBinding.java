/*
 * Gives typed access to the views of the fragment_sky_voice layout: a Guideline, a PieView, a
 * CheckBox, a SensitivityBarView and a LightingView under a ConstraintLayout root. Both inflate
 * overloads end in bind, which resolves each child by id, stops at the first one missing and
 * reports it with an exception. voiceParent is not looked up at all; it is the root itself, so
 * voiceParent and getRoot() return the same object.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.SensitivityBarView;
import com.bravomex.widget.section.PieView;

public final class FragmentSkyVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PieView menuView;

  @NonNull
  public final CheckBox micSwitch;

  @NonNull
  public final SensitivityBarView sensitivityBar;

  @NonNull
  public final LightingView voiceLight;

  /**
   * Same object as rootView; bind sets it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout voiceParent;

  private FragmentSkyVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull PieView menuView, @NonNull CheckBox micSwitch,
      @NonNull SensitivityBarView sensitivityBar, @NonNull LightingView voiceLight,
      @NonNull ConstraintLayout voiceParent) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.menuView = menuView;
    this.micSwitch = micSwitch;
    this.sensitivityBar = sensitivityBar;
    this.voiceLight = voiceLight;
    this.voiceParent = voiceParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params built from parent;
    // addView then attaches it, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_sky_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkyVoiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.menu_view;
      PieView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.mic_switch;
      CheckBox micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.sensitivity_bar;
      SensitivityBarView sensitivityBar = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityBar == null) {
        break missingId;
      }

      id = R.id.voice_light;
      LightingView voiceLight = ViewBindings.findChildViewById(rootView, id);
      if (voiceLight == null) {
        break missingId;
      }

      // The root stands in for voiceParent, so this step can never take the missing-view path. A
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout voiceParent = (ConstraintLayout) rootView;

      return new FragmentSkyVoiceBinding((ConstraintLayout) rootView, guideline, menuView,
          micSwitch, sensitivityBar, voiceLight, voiceParent);
    }
    // id is the lookup that failed. Checks run guideline, menuView, micSwitch, sensitivityBar,
    // voiceLight, so if both micSwitch and voiceLight are absent the message names mic_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
