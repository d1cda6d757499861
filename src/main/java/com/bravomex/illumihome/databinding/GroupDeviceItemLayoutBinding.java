/*
 * Binds group_device_item_layout: a FrameLayout root with a delete text, a plain mask view and a
 * checkable name. inflate creates it detached and adds it to parent only when asked. bind looks up
 * the three children in the order delete, mask, name and throws on the first that is missing,
 * naming its resource.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class GroupDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupDeviceDelete;

  @NonNull
  public final View groupDeviceMask;

  @NonNull
  public final CheckedTextView groupDeviceName;

  private GroupDeviceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView groupDeviceDelete, @NonNull View groupDeviceMask,
      @NonNull CheckedTextView groupDeviceName) {
    this.rootView = rootView;
    this.groupDeviceDelete = groupDeviceDelete;
    this.groupDeviceMask = groupDeviceMask;
    this.groupDeviceName = groupDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here and attaching is left to the
    // flag, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.group_device_delete;
      TextView groupDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceDelete == null) {
        break missingId;
      }

      id = R.id.group_device_mask;
      // The mask is looked up as a plain View, so a widget of any type with this id satisfies the
      // check.
      View groupDeviceMask = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceMask == null) {
        break missingId;
      }

      id = R.id.group_device_name;
      CheckedTextView groupDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceName == null) {
        break missingId;
      }

      // Only reached once all three views exist. The FrameLayout cast throws ClassCastException if
      // a different root type is passed in.
      return new GroupDeviceItemLayoutBinding((FrameLayout) rootView, groupDeviceDelete,
          groupDeviceMask, groupDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
