/*
 * Inflates or wraps a device list row and keeps direct references to its icon, name, seek control,
 * status text and switch button. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and throws on the first one that is absent, so a constructed instance has
 * all five views set. The one-argument inflate passes a null parent and no attachment, which gives
 * a detached row.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.SeekView;

public final class DeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceLightIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final SeekView deviceSeek;

  @NonNull
  public final TextView deviceStatus;

  @NonNull
  public final ImageButton deviceSwitch;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every view
   * has been found.
   */
  private DeviceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceLightIcon, @NonNull TextView deviceName,
      @NonNull SeekView deviceSeek, @NonNull TextView deviceStatus,
      @NonNull ImageButton deviceSwitch) {
    this.rootView = rootView;
    this.deviceLightIcon = deviceLightIcon;
    this.deviceName = deviceName;
    this.deviceSeek = deviceSeek;
    this.deviceStatus = deviceStatus;
    this.deviceSwitch = deviceSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root rather than the parent, which is
    // the view bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.device_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // Each lookup searches the views under rootView and stores its id first. For example, a row
    // that lacks device_seek stops right after device_name, with id holding device_seek.
    missingId: {
      id = R.id.device_light_icon;
      // findChildViewById is generic, so a view of the wrong type under this id fails with
      // ClassCastException at the assignment, not with the missing-view message.
      ImageView deviceLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceLightIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_seek;
      SeekView deviceSeek = ViewBindings.findChildViewById(rootView, id);
      if (deviceSeek == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.device_switch;
      ImageButton deviceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DeviceItemLayoutBinding((ConstraintLayout) rootView, deviceLightIcon, deviceName,
          deviceSeek, deviceStatus, deviceSwitch);
    }
    // Turns the id back into its full resource name, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
