/*
 * Gives typed access to the message settings screen: two SwitchCompat toggles and an included
 * title bar held as a nested binding. inflate creates the layout and passes its root to bind. bind
 * checks that each child exists, in order, before it builds the object, and throws an exception
 * naming the first absent ID.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityMessageSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the ID notify_switch.
   */
  @NonNull
  public final SwitchCompat notifySwitch;

  /**
   * Found under the ID sound_switch.
   */
  @NonNull
  public final SwitchCompat soundSwitch;

  /**
   * Nested binding for the title_layout include.
   */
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

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the settings layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    // parent must not be null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.notify_switch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      SwitchCompat soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title include is wrapped by its own binding class before the outer binding is built.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, notifySwitch, soundSwitch,
          binding_titleLayout);
    }
    // The resource name of the failing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
