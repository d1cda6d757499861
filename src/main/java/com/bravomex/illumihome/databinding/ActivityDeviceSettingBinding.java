/*
 * Binds the activity_device_setting layout, whose root is a LinearLayout, to typed fields. The
 * fields cover a Button, two LinearLayout rows, a FrameLayout, two TextViews, a SwitchCompat and a
 * nested DefaultTitleLayoutBinding for the included title layout. inflate builds the tree and
 * calls bind. bind searches for each id in a fixed order beneath the root and throws a
 * NullPointerException naming the first one it cannot find. A returned binding therefore has every
 * field set.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceDeleteBtn;

  /**
   * Exposed as a container rather than a control, so callers can attach listeners or change
   * visibility on the whole row.
   */
  @NonNull
  public final LinearLayout deviceNameSetting;

  @NonNull
  public final TextView deviceSettingName;

  @NonNull
  public final FrameLayout deviceTimeSetting;

  @NonNull
  public final SwitchCompat deviceTimeSwitch;

  @NonNull
  public final TextView groupDeviceCount;

  @NonNull
  public final LinearLayout groupDeviceSetting;

  /**
   * A nested binding over the view found under title_layout. Its own inner views are resolved by
   * DefaultTitleLayoutBinding.bind.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceDeleteBtn, @NonNull LinearLayout deviceNameSetting,
      @NonNull TextView deviceSettingName, @NonNull FrameLayout deviceTimeSetting,
      @NonNull SwitchCompat deviceTimeSwitch, @NonNull TextView groupDeviceCount,
      @NonNull LinearLayout groupDeviceSetting, @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceDeleteBtn = deviceDeleteBtn;
    this.deviceNameSetting = deviceNameSetting;
    this.deviceSettingName = deviceSettingName;
    this.deviceTimeSetting = deviceTimeSetting;
    this.deviceTimeSwitch = deviceTimeSwitch;
    this.groupDeviceCount = groupDeviceCount;
    this.groupDeviceSetting = groupDeviceSetting;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params. addView
    // below then attaches it only when asked, and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup, so that after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.device_delete_btn;
      Button deviceDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeleteBtn == null) {
        break missingId;
      }

      id = R.id.device_name_setting;
      LinearLayout deviceNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameSetting == null) {
        break missingId;
      }

      id = R.id.device_setting_name;
      TextView deviceSettingName = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingName == null) {
        break missingId;
      }

      id = R.id.device_time_setting;
      FrameLayout deviceTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeSetting == null) {
        break missingId;
      }

      id = R.id.device_time_switch;
      SwitchCompat deviceTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeSwitch == null) {
        break missingId;
      }

      id = R.id.group_device_count;
      TextView groupDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceCount == null) {
        break missingId;
      }

      id = R.id.group_device_setting;
      LinearLayout groupDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceSetting == null) {
        break missingId;
      }

      // R.id.title_layout is the same constant used by other bindings. Each lookup searches only
      // under the root passed in, so the shared id resolves to this layout's own include.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only once the included root exists. Any checks inside the included layout belong
      // to DefaultTitleLayoutBinding.bind.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // Casts the root to LinearLayout, which throws if the layout's top element is another class.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, deviceDeleteBtn,
          deviceNameSetting, deviceSettingName, deviceTimeSetting, deviceTimeSwitch,
          groupDeviceCount, groupDeviceSetting, binding_titleLayout);
    }
    // Example: if device_time_switch is absent, the first four lookups succeed, the fifth breaks,
    // and the message names id/device_time_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
