/*
 * Binds device_empty_view_layout, a FrameLayout with one TextView, emptyViewAddDevice. inflate
 * loads the layout and delegates to bind. bind finds that child by id and either returns a binding
 * with both references or throws a NullPointerException naming the id.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class DeviceEmptyViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyViewAddDevice;

  private DeviceEmptyViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyViewAddDevice) {
    this.rootView = rootView;
    this.emptyViewAddDevice = emptyViewAddDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_empty_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceEmptyViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView_add_device;
      TextView emptyViewAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewAddDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DeviceEmptyViewLayoutBinding((FrameLayout) rootView, emptyViewAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
