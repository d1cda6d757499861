/*
 * Binds the repeat-schedule layout, a LinearLayout root, to seven day checkboxes, a save button
 * and the nested title binding. The inflate overloads end in bind, which looks up children in the
 * alphabetical order of their field names rather than weekday order. A missing child ends binding
 * with an exception naming it.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityTimingRepeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox friday;

  @NonNull
  public final CheckBox monday;

  @NonNull
  public final Button repeatSaveBtn;

  @NonNull
  public final CheckBox saturday;

  @NonNull
  public final CheckBox sunday;

  @NonNull
  public final CheckBox thursday;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final CheckBox tuesday;

  @NonNull
  public final CheckBox wednesday;

  /**
   * Parameters follow alphabetical field order, not weekday order, so callers must match them by
   * name, not position.
   */
  private ActivityTimingRepeatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox friday,
      @NonNull CheckBox monday, @NonNull Button repeatSaveBtn, @NonNull CheckBox saturday,
      @NonNull CheckBox sunday, @NonNull CheckBox thursday,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull CheckBox tuesday,
      @NonNull CheckBox wednesday) {
    this.rootView = rootView;
    this.friday = friday;
    this.monday = monday;
    this.repeatSaveBtn = repeatSaveBtn;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.titleLayout = titleLayout;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can give layout parameters. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_timing_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Friday is checked first because of the alphabetical order. So if both friday and monday
      // are missing, the message names friday.
      id = R.id.friday;
      CheckBox friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      CheckBox monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.repeat_save_btn;
      Button repeatSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatSaveBtn == null) {
        break missingId;
      }

      id = R.id.saturday;
      CheckBox saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.sunday;
      CheckBox sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      CheckBox thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs between the thursday and tuesday lookups. An exception thrown by this nested bind
      // therefore surfaces before a missing tuesday or wednesday would be reported.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.tuesday;
      CheckBox tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      CheckBox wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ActivityTimingRepeatBinding((LinearLayout) rootView, friday, monday,
          repeatSaveBtn, saturday, sunday, thursday, binding_titleLayout, tuesday, wednesday);
    }
    // Reached only through a break, so id names the first failed lookup in alphabetical order. For
    // example, missing sunday and tuesday views produce a message about sunday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
