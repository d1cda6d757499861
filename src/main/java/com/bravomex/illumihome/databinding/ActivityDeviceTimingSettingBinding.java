/*
 * Holds direct references to the views of the activity_device_timing_setting layout: the hour and
 * minute lists, the repeat text and its row, the save button, the switch and the nested title-bar
 * binding. Callers get an instance from inflate, which builds the view tree and passes its root to
 * bind, or they call bind on an existing tree. bind looks up each required child by ID in a fixed
 * order. It constructs the object only when all of them are found, so a returned binding never
 * holds a null view.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_device_timing_setting.xml.
 */
public final class ActivityDeviceTimingSettingBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final LinearLayout rootView;

  /** A view with ID as "timer_hour". */
  @NonNull
  public final RecyclerView timerHour;

  /** A view with ID as "timer_minute". */
  @NonNull
  public final RecyclerView timerMinute;

  /** A view with ID as "timing_repeat". */
  @NonNull
  public final TextView timingRepeat;

  /** A view with ID as "timing_repeat_layout". */
  @NonNull
  public final LinearLayout timingRepeatLayout;

  /** A view with ID as "timing_save_btn". */
  @NonNull
  public final Button timingSaveBtn;

  /** A view with ID as "timing_switch". */
  @NonNull
  public final SwitchCompat timingSwitch;

  /** An included layout. */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityDeviceTimingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timerHour, @NonNull RecyclerView timerMinute,
      @NonNull TextView timingRepeat, @NonNull LinearLayout timingRepeatLayout,
      @NonNull Button timingSaveBtn, @NonNull SwitchCompat timingSwitch,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.timerHour = timerHour;
    this.timerMinute = timerMinute;
    this.timingRepeat = timingRepeat;
    this.timingRepeatLayout = timingRepeatLayout;
    this.timingSaveBtn = timingSaveBtn;
    this.timingSwitch = timingSwitch;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root instead of the
    // parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_device_timing_setting, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimingSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. id still holds the
    // ID being sought, so the error names the first missing view.
    missingId: {
      id = R.id.timer_hour;
      RecyclerView timerHour = ViewBindings.findChildViewById(rootView, id);
      if (timerHour == null) {
        break missingId;
      }

      id = R.id.timer_minute;
      RecyclerView timerMinute = ViewBindings.findChildViewById(rootView, id);
      if (timerMinute == null) {
        break missingId;
      }

      id = R.id.timing_repeat;
      TextView timingRepeat = ViewBindings.findChildViewById(rootView, id);
      if (timingRepeat == null) {
        break missingId;
      }

      id = R.id.timing_repeat_layout;
      LinearLayout timingRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (timingRepeatLayout == null) {
        break missingId;
      }

      id = R.id.timing_save_btn;
      Button timingSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (timingSaveBtn == null) {
        break missingId;
      }

      id = R.id.timing_switch;
      SwitchCompat timingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timingSwitch == null) {
        break missingId;
      }

      // The included title bar is found as a plain View and then wrapped in its own binding, so
      // its children are reached through titleLayout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityDeviceTimingSettingBinding((LinearLayout) rootView, timerHour, timerMinute,
          timingRepeat, timingRepeatLayout, timingSaveBtn, timingSwitch, binding_titleLayout);
    }
    // getResourceName returns a name in the form package:id/entry, so a missing timer_minute gives
    // "Missing required view with ID: package:id/timer_minute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
