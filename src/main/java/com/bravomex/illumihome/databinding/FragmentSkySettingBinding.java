/*
 * Inflates the fragment_sky_setting layout, or wraps a view already inflated from it, and exposes
 * its nine child views as typed final fields under a ConstraintLayout root. These are a background
 * image, a guideline, three switches, two plain views, a lighting view and a speed view. Both
 * inflate overloads end in bind, the only caller of the private constructor. It looks the children
 * up by id in the order shown and either returns a binding with every field set or throws, naming
 * the first absent id.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.SpeedView;

public final class FragmentSkySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final Guideline guideline;

  /**
   * One of three SwitchCompat fields. They share a type, so only their ids tell them apart, and
   * swapped ids in the layout would still bind without error.
   */
  @NonNull
  public final SwitchCompat laserSwitch;

  /**
   * line1 and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LightingView skyLight;

  @NonNull
  public final SpeedView skySpeed;

  @NonNull
  public final SwitchCompat skySwitch;

  @NonNull
  public final SwitchCompat waterSwitch;

  private FragmentSkySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull Guideline guideline,
      @NonNull SwitchCompat laserSwitch, @NonNull View line1, @NonNull View line2,
      @NonNull LightingView skyLight, @NonNull SpeedView skySpeed, @NonNull SwitchCompat skySwitch,
      @NonNull SwitchCompat waterSwitch) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.guideline = guideline;
    this.laserSwitch = laserSwitch;
    this.line1 = line1;
    this.line2 = line2;
    this.skyLight = skyLight;
    this.skySpeed = skySpeed;
    this.skySwitch = skySwitch;
    this.waterSwitch = waterSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params here. When
    // attachToParent is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sky_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error path below with id still set to that view's id. Only the
    // first absent view is reported: with background_view present but guideline and sky_switch
    // absent, the message names guideline.
    missingId: {
      id = R.id.background_view;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.laser_switch;
      SwitchCompat laserSwitch = ViewBindings.findChildViewById(rootView, id);
      if (laserSwitch == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.sky_light;
      LightingView skyLight = ViewBindings.findChildViewById(rootView, id);
      if (skyLight == null) {
        break missingId;
      }

      id = R.id.sky_speed;
      SpeedView skySpeed = ViewBindings.findChildViewById(rootView, id);
      if (skySpeed == null) {
        break missingId;
      }

      id = R.id.sky_switch;
      SwitchCompat skySwitch = ViewBindings.findChildViewById(rootView, id);
      if (skySwitch == null) {
        break missingId;
      }

      id = R.id.water_switch;
      SwitchCompat waterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (waterSwitch == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new FragmentSkySettingBinding((ConstraintLayout) rootView, backgroundView, guideline,
          laserSwitch, line1, line2, skyLight, skySpeed, skySwitch, waterSwitch);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
