/*
 * Maps the timing_item_layout tree, a ConstraintLayout root, to five child views: four TextViews
 * and a SwitchCompat. inflate produces the tree without attaching it, adds it to parent only when
 * asked, and hands it to bind. bind looks up the five ids one after another and builds the binding
 * only when every lookup succeeds; otherwise it throws a NullPointerException carrying the
 * resource name of the first id not found. The constructor is private, so bind is the only way to
 * obtain an instance.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * ViewBinding for the layout {@link R.layout#timing_item_layout}.
 */
public final class TimingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceTimeDelete;

  @NonNull
  public final TextView deviceTimingRepeat;

  @NonNull
  public final TextView deviceTimingRepeatTitle;

  @NonNull
  public final SwitchCompat deviceTimingSwitch;

  @NonNull
  public final TextView timingTitle;

  private TimingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceTimeDelete, @NonNull TextView deviceTimingRepeat,
      @NonNull TextView deviceTimingRepeatTitle, @NonNull SwitchCompat deviceTimingSwitch,
      @NonNull TextView timingTitle) {
    this.rootView = rootView;
    this.deviceTimeDelete = deviceTimeDelete;
    this.deviceTimingRepeat = deviceTimingRepeat;
    this.deviceTimingRepeatTitle = deviceTimingRepeatTitle;
    this.deviceTimingSwitch = deviceTimingSwitch;
    this.timingTitle = timingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static TimingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout root; with true inflate would return parent
    // instead, and bind would look up ids and cast on the container.
    View root = inflater.inflate(R.layout.timing_item_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimingItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order of the checks decides which id is reported: with device_time_delete and
    // device_timing_repeat present but device_timing_repeat_title absent, the break leaves id at
    // R.id.device_timing_repeat_title and the last two ids are never looked up.
    missingId: {
      id = R.id.device_time_delete;
      TextView deviceTimeDelete = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimeDelete == null) {
        break missingId;
      }

      id = R.id.device_timing_repeat;
      TextView deviceTimingRepeat = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimingRepeat == null) {
        break missingId;
      }

      id = R.id.device_timing_repeat_title;
      TextView deviceTimingRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimingRepeatTitle == null) {
        break missingId;
      }

      id = R.id.device_timing_switch;
      SwitchCompat deviceTimingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deviceTimingSwitch == null) {
        break missingId;
      }

      id = R.id.timing_title;
      TextView timingTitle = ViewBindings.findChildViewById(rootView, id);
      if (timingTitle == null) {
        break missingId;
      }

      // The cast happens only after all five children are found, so a root that holds them all but
      // is not a ConstraintLayout ends in ClassCastException rather than the missing-view error.
      return new TimingItemLayoutBinding((ConstraintLayout) rootView, deviceTimeDelete,
          deviceTimingRepeat, deviceTimingRepeatTitle, deviceTimingSwitch, timingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
