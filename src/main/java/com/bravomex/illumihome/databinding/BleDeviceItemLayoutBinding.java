/*
 * Wraps the inflated ble_device_item_layout row, whose root is a ConstraintLayout, and keeps
 * direct references to its six child views so callers don't repeat id lookups. Each inflate
 * overload runs LayoutInflater on the layout and passes the result to bind. bind looks up every
 * required child by id and builds the instance only when all six are present; otherwise it throws,
 * naming the first missing id. The fields are final and set once in the private constructor, so an
 * instance always reflects the view tree it was bound to.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class BleDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView bleDeviceConnectLoading;

  @NonNull
  public final TextView bleDeviceConnected;

  @NonNull
  public final ImageView bleDeviceIcon;

  @NonNull
  public final TextView bleDeviceMac;

  @NonNull
  public final TextView bleDeviceName;

  @NonNull
  public final ImageView bleDeviceUnConnect;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private BleDeviceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView bleDeviceConnectLoading, @NonNull TextView bleDeviceConnected,
      @NonNull ImageView bleDeviceIcon, @NonNull TextView bleDeviceMac,
      @NonNull TextView bleDeviceName, @NonNull ImageView bleDeviceUnConnect) {
    this.rootView = rootView;
    this.bleDeviceConnectLoading = bleDeviceConnectLoading;
    this.bleDeviceConnected = bleDeviceConnected;
    this.bleDeviceIcon = bleDeviceIcon;
    this.bleDeviceMac = bleDeviceMac;
    this.bleDeviceName = bleDeviceName;
    this.bleDeviceUnConnect = bleDeviceUnConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ble_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ble_device_connect_loading;
      CheckedTextView bleDeviceConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceConnectLoading == null) {
        break missingId;
      }

      id = R.id.ble_device_connected;
      TextView bleDeviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceConnected == null) {
        break missingId;
      }

      id = R.id.ble_device_icon;
      ImageView bleDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ble_device_mac;
      TextView bleDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceMac == null) {
        break missingId;
      }

      id = R.id.ble_device_name;
      TextView bleDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceName == null) {
        break missingId;
      }

      id = R.id.ble_device_un_connect;
      ImageView bleDeviceUnConnect = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceUnConnect == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BleDeviceItemLayoutBinding((ConstraintLayout) rootView, bleDeviceConnectLoading,
          bleDeviceConnected, bleDeviceIcon, bleDeviceMac, bleDeviceName, bleDeviceUnConnect);
    }
    // Reached only by a break, so id still holds the resource id of the view that was not found;
    // it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
