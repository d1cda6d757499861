/*
 * Binds the fragment_voice_section layout under a ConstraintLayout root, exposing the voice
 * animation, sensitivity, centre image and light views. It also exposes a RadioGroup, two
 * RadioButtons and two TextViews. Callers reach bind through either inflate overload or call it on
 * an existing root. bind walks eleven child ids in a fixed order and throws NullPointerException
 * naming the first one missing. voiceParent is not looked up but is the root itself. All fields
 * are final, so the references a binding holds never change after construction.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.SensitivityView;
import com.bravomex.widget.section.VoiceAnimView;

public final class FragmentVoiceSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final VoiceAnimView menuView;

  @NonNull
  public final SensitivityView sensitivityBar;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View sensitivityGuideline;

  @NonNull
  public final ImageView voiceCenterView;

  @NonNull
  public final LightingView voiceLight;

  @NonNull
  public final RadioButton voiceLightMic;

  @NonNull
  public final TextView voiceMicTx;

  /**
   * Found by its own id, independently of voiceLightMic and voicePhoneMic; bind does not check
   * that those buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup voiceMicType;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout voiceParent;

  @NonNull
  public final RadioButton voicePhoneMic;

  @NonNull
  public final TextView voiceSize;

  private FragmentVoiceSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull VoiceAnimView menuView,
      @NonNull SensitivityView sensitivityBar, @NonNull View sensitivityGuideline,
      @NonNull ImageView voiceCenterView, @NonNull LightingView voiceLight,
      @NonNull RadioButton voiceLightMic, @NonNull TextView voiceMicTx,
      @NonNull RadioGroup voiceMicType, @NonNull ConstraintLayout voiceParent,
      @NonNull RadioButton voicePhoneMic, @NonNull TextView voiceSize) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.menuView = menuView;
    this.sensitivityBar = sensitivityBar;
    this.sensitivityGuideline = sensitivityGuideline;
    this.voiceCenterView = voiceCenterView;
    this.voiceLight = voiceLight;
    this.voiceLightMic = voiceLightMic;
    this.voiceMicTx = voiceMicTx;
    this.voiceMicType = voiceMicType;
    this.voiceParent = voiceParent;
    this.voicePhoneMic = voicePhoneMic;
    this.voiceSize = voiceSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent, and
    // addView attaches it afterwards. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_voice_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceSectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.menu_view;
      VoiceAnimView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.sensitivity_bar;
      SensitivityView sensitivityBar = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityBar == null) {
        break missingId;
      }

      id = R.id.sensitivity_guideline;
      View sensitivityGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityGuideline == null) {
        break missingId;
      }

      id = R.id.voice_center_view;
      ImageView voiceCenterView = ViewBindings.findChildViewById(rootView, id);
      if (voiceCenterView == null) {
        break missingId;
      }

      id = R.id.voice_light;
      LightingView voiceLight = ViewBindings.findChildViewById(rootView, id);
      if (voiceLight == null) {
        break missingId;
      }

      id = R.id.voice_light_mic;
      RadioButton voiceLightMic = ViewBindings.findChildViewById(rootView, id);
      if (voiceLightMic == null) {
        break missingId;
      }

      id = R.id.voice_mic_tx;
      TextView voiceMicTx = ViewBindings.findChildViewById(rootView, id);
      if (voiceMicTx == null) {
        break missingId;
      }

      id = R.id.voice_mic_type;
      RadioGroup voiceMicType = ViewBindings.findChildViewById(rootView, id);
      if (voiceMicType == null) {
        break missingId;
      }

      // The root doubles as voiceParent, so this step cannot trigger the missing-view path. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout voiceParent = (ConstraintLayout) rootView;

      id = R.id.voice_phone_mic;
      RadioButton voicePhoneMic = ViewBindings.findChildViewById(rootView, id);
      if (voicePhoneMic == null) {
        break missingId;
      }

      id = R.id.voice_size;
      TextView voiceSize = ViewBindings.findChildViewById(rootView, id);
      if (voiceSize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Neighbouring parameters share
      // types (two RadioButtons, two TextViews, two ConstraintLayouts), so a swapped pair would
      // still compile.
      return new FragmentVoiceSectionBinding((ConstraintLayout) rootView, guideline, menuView,
          sensitivityBar, sensitivityGuideline, voiceCenterView, voiceLight, voiceLightMic,
          voiceMicTx, voiceMicType, voiceParent, voicePhoneMic, voiceSize);
    }
    // id still holds the failed lookup, turned into a package:type/entry name. For example, if
    // voice_mic_tx and voice_size are both absent, voice_mic_tx is reported because it is checked
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
