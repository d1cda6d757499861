/*
 * Holds typed references to the views of the fragment_sky_sound layout: a LightingView, a
 * Guideline, a CheckedTextView and a SoundView under a ConstraintLayout root. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or hand an
 * already inflated root to bind directly. bind looks up each child by resource id and builds an
 * instance only when every one is found, so a returned instance always carries all four views.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.SoundView;

public final class FragmentSkySoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LightingView colorLight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CheckedTextView muteView;

  @NonNull
  public final SoundView soundView;

  private FragmentSkySoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightingView colorLight, @NonNull Guideline guideline,
      @NonNull CheckedTextView muteView, @NonNull SoundView soundView) {
    this.rootView = rootView;
    this.colorLight = colorLight;
    this.guideline = guideline;
    this.muteView = muteView;
    this.soundView = soundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent; the
    // attach then happens through addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sky_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkySoundBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.color_light;
      LightingView colorLight = ViewBindings.findChildViewById(rootView, id);
      if (colorLight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mute_view;
      CheckedTextView muteView = ViewBindings.findChildViewById(rootView, id);
      if (muteView == null) {
        break missingId;
      }

      id = R.id.sound_view;
      SoundView soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than reporting a missing view.
      return new FragmentSkySoundBinding((ConstraintLayout) rootView, colorLight, guideline,
          muteView, soundView);
    }
    // Reached only through a break, with id still holding the lookup that failed. Checks run
    // colorLight, guideline, muteView, soundView, so when several views are absent the message
    // names the first one in that order. getResourceName turns the int into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
