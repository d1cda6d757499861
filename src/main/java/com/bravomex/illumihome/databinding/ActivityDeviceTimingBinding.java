/*
 * Binds the activity_device_timing layout, a LinearLayout root holding two ImageButtons, a
 * RecyclerView and a TextView, with no nested bindings. inflate builds the tree and passes its
 * root to bind. bind looks up the four ids in order and either returns a fully populated binding
 * or throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityDeviceTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton timingAdd;

  @NonNull
  public final ImageButton timingBack;

  @NonNull
  public final RecyclerView timingList;

  @NonNull
  public final TextView timingTitle;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private ActivityDeviceTimingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton timingAdd, @NonNull ImageButton timingBack,
      @NonNull RecyclerView timingList, @NonNull TextView timingTitle) {
    this.rootView = rootView;
    this.timingAdd = timingAdd;
    this.timingBack = timingBack;
    this.timingList = timingList;
    this.timingTitle = timingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params for the root. Attaching happens through addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimingBinding bind(@NonNull View rootView) {
    // Set before each search, so that after a break it holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.timing_add;
      ImageButton timingAdd = ViewBindings.findChildViewById(rootView, id);
      if (timingAdd == null) {
        break missingId;
      }

      id = R.id.timing_back;
      ImageButton timingBack = ViewBindings.findChildViewById(rootView, id);
      if (timingBack == null) {
        break missingId;
      }

      id = R.id.timing_list;
      RecyclerView timingList = ViewBindings.findChildViewById(rootView, id);
      if (timingList == null) {
        break missingId;
      }

      id = R.id.timing_title;
      TextView timingTitle = ViewBindings.findChildViewById(rootView, id);
      if (timingTitle == null) {
        break missingId;
      }

      // Reached only if all four views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ActivityDeviceTimingBinding((LinearLayout) rootView, timingAdd, timingBack,
          timingList, timingTitle);
    }
    // Example: a layout without timing_list gets past timing_add and timing_back, breaks at the
    // third lookup, and reports id/timing_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
