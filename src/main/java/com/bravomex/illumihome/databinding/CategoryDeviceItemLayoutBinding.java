/*
 * Holds typed references to the four children of category_device_item_layout: a ConstraintLayout
 * row with a description, a device icon, a name and a trailing next icon. inflate loads the layout
 * and passes it to bind. bind looks up the children in a fixed order and constructs the binding
 * only when all four are found; otherwise it throws a NullPointerException carrying the missing
 * view's resource name. Instances don't change after construction.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class CategoryDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryDeviceDesc;

  @NonNull
  public final ImageView categoryDeviceIcon;

  @NonNull
  public final TextView categoryDeviceName;

  @NonNull
  public final ImageView categoryNextIcon;

  private CategoryDeviceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryDeviceDesc, @NonNull ImageView categoryDeviceIcon,
      @NonNull TextView categoryDeviceName, @NonNull ImageView categoryNextIcon) {
    this.rootView = rootView;
    this.categoryDeviceDesc = categoryDeviceDesc;
    this.categoryDeviceIcon = categoryDeviceIcon;
    this.categoryDeviceName = categoryDeviceName;
    this.categoryNextIcon = categoryNextIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_device_desc;
      TextView categoryDeviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (categoryDeviceDesc == null) {
        break missingId;
      }

      id = R.id.category_device_icon;
      ImageView categoryDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryDeviceIcon == null) {
        break missingId;
      }

      id = R.id.category_device_name;
      TextView categoryDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (categoryDeviceName == null) {
        break missingId;
      }

      id = R.id.category_next_icon;
      ImageView categoryNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryNextIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new CategoryDeviceItemLayoutBinding((ConstraintLayout) rootView, categoryDeviceDesc,
          categoryDeviceIcon, categoryDeviceName, categoryNextIcon);
    }
    // id here is the one assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
