/*
 * Binds the fragment_voice layout to typed fields under a ConstraintLayout root. The fields are a
 * Guideline, a VoiceAnimView, a SensitivityView, a plain View, an ImageView, a LightingView and
 * two TextViews. inflate builds the view tree and passes it to bind, and bind can also be called
 * on a root inflated elsewhere. bind checks each child in a fixed order and throws on the first id
 * it cannot find, so every field of a returned instance is non-null. voiceParent is not searched
 * for but taken from the root itself.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final VoiceAnimView menuView;

  @NonNull
  public final SensitivityView sensitivityBar;

  /**
   * Declared only as View, so any view class carrying this id satisfies the lookup, and callers
   * get no subtype methods without a cast.
   */
  @NonNull
  public final View sensitivityGuideline;

  @NonNull
  public final ImageView voiceCenterView;

  @NonNull
  public final LightingView voiceLight;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout voiceParent;

  @NonNull
  public final TextView voiceSize;

  @NonNull
  public final TextView voiceTitle;

  private FragmentVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull VoiceAnimView menuView, @NonNull SensitivityView sensitivityBar,
      @NonNull View sensitivityGuideline, @NonNull ImageView voiceCenterView,
      @NonNull LightingView voiceLight, @NonNull ConstraintLayout voiceParent,
      @NonNull TextView voiceSize, @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.menuView = menuView;
    this.sensitivityBar = sensitivityBar;
    this.sensitivityGuideline = sensitivityGuideline;
    this.voiceCenterView = voiceCenterView;
    this.voiceLight = voiceLight;
    this.voiceParent = voiceParent;
    this.voiceSize = voiceSize;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. The attach is done separately by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceBinding bind(@NonNull View rootView) {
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

      // Taken from the root rather than looked up, so it cannot break out of the block. Its place
      // between voiceLight and voiceSize affects nothing in the lookup order.
      ConstraintLayout voiceParent = (ConstraintLayout) rootView;

      id = R.id.voice_size;
      TextView voiceSize = ViewBindings.findChildViewById(rootView, id);
      if (voiceSize == null) {
        break missingId;
      }

      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. voiceSize and voiceTitle are both
      // TextViews, so swapping them would still compile.
      return new FragmentVoiceBinding((ConstraintLayout) rootView, guideline, menuView,
          sensitivityBar, sensitivityGuideline, voiceCenterView, voiceLight, voiceParent, voiceSize,
          voiceTitle);
    }
    // getResourceName maps the failing id to its package:type/entry name. For example, if only
    // voice_size and voice_title are absent, the message names voice_size because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
