package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the two switches and the included title binding of the message settings layout.
 */
public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both switches are SwitchCompat, so passing them swapped to the constructor still compiles but
   * binds the wrong switch.
   */
  @NonNull
  public final SwitchCompat notifySwitch;

  @NonNull
  public final SwitchCompat soundSwitch;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  public ActivityMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat notifySwitch, @NonNull SwitchCompat soundSwitch,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.notifySwitch = notifySwitch;
    this.soundSwitch = soundSwitch;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
