/*
 * Gives typed access to the device control screen's ten views under a ConstraintLayout root:
 * gradient background, back, colour and switch buttons, connection state and device name texts,
 * navigation RecyclerView, ViewPager2, device info row and MaskView. inflate loads the layout and
 * always hands it to bind, which looks up each view by id in field order. The first one not found
 * stops the lookups and causes a NullPointerException naming its id, so a built instance has every
 * field set.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LinearGradientView;
import com.bravomex.widget.MaskView;

public final class ActivityControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearGradientView backgroundView;

  @NonNull
  public final ImageButton controlBack;

  @NonNull
  public final TextView controlConnectState;

  @NonNull
  public final TextView controlDeviceName;

  @NonNull
  public final ImageButton controlGetcolor;

  @NonNull
  public final RecyclerView controlNavigationBar;

  @NonNull
  public final ImageButton controlSwitch;

  @NonNull
  public final ViewPager2 controlViewpager;

  @NonNull
  public final LinearLayout deviceInfoLayout;

  @NonNull
  public final MaskView maskView;

  /**
   * The constructor is private, so instances only come from bind, after every lookup has
   * succeeded.
   */
  private ActivityControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearGradientView backgroundView, @NonNull ImageButton controlBack,
      @NonNull TextView controlConnectState, @NonNull TextView controlDeviceName,
      @NonNull ImageButton controlGetcolor, @NonNull RecyclerView controlNavigationBar,
      @NonNull ImageButton controlSwitch, @NonNull ViewPager2 controlViewpager,
      @NonNull LinearLayout deviceInfoLayout, @NonNull MaskView maskView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.controlBack = controlBack;
    this.controlConnectState = controlConnectState;
    this.controlDeviceName = controlDeviceName;
    this.controlGetcolor = controlGetcolor;
    this.controlNavigationBar = controlNavigationBar;
    this.controlSwitch = controlSwitch;
    this.controlViewpager = controlViewpager;
    this.deviceInfoLayout = deviceInfoLayout;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the inflated ConstraintLayout that inflate or the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached then calling addView keeps bind working on the layout root; passing
    // true with a null parent cannot add the view.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one pattern: set id, search, and break on null, so the error reports
    // whichever view was missing first, e.g. mask_view if only that one is absent.
    missingId: {
      id = R.id.background_view;
      // findChildViewById returns the view already cast to the declared type, so a view with this
      // id but a different class throws ClassCastException instead of breaking out.
      LinearGradientView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.control_back;
      ImageButton controlBack = ViewBindings.findChildViewById(rootView, id);
      if (controlBack == null) {
        break missingId;
      }

      id = R.id.control_connect_state;
      TextView controlConnectState = ViewBindings.findChildViewById(rootView, id);
      if (controlConnectState == null) {
        break missingId;
      }

      id = R.id.control_device_name;
      TextView controlDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (controlDeviceName == null) {
        break missingId;
      }

      id = R.id.control_getcolor;
      ImageButton controlGetcolor = ViewBindings.findChildViewById(rootView, id);
      if (controlGetcolor == null) {
        break missingId;
      }

      id = R.id.control_navigation_bar;
      RecyclerView controlNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (controlNavigationBar == null) {
        break missingId;
      }

      id = R.id.control_switch;
      ImageButton controlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (controlSwitch == null) {
        break missingId;
      }

      id = R.id.control_viewpager;
      // The pager is found only as a view; any adapter or page setup is left to the code that uses
      // the binding.
      ViewPager2 controlViewpager = ViewBindings.findChildViewById(rootView, id);
      if (controlViewpager == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      LinearLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.mask_view;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityControlBinding((ConstraintLayout) rootView, backgroundView, controlBack,
          controlConnectState, controlDeviceName, controlGetcolor, controlNavigationBar,
          controlSwitch, controlViewpager, deviceInfoLayout, maskView);
    }
    // The missing id is turned into its resource name, so the exception names the view rather than
    // giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
