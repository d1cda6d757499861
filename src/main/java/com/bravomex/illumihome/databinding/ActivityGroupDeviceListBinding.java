/*
 * Binds the activity_group_device_list layout and exposes its device RecyclerView, its confirm
 * button and a binding for the included title bar. inflate builds the view tree and calls bind.
 * bind looks up group_device_list, group_select_sure_btn and title_layout in that order, wraps the
 * title view in a nested binding, and only then builds the object through the private constructor.
 * The first ID that cannot be found stops binding with a NullPointerException carrying its
 * resource name.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_group_device_list.xml.
 */
public final class ActivityGroupDeviceListBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final LinearLayout rootView;

  /** A view with ID as "group_device_list". */
  @NonNull
  public final RecyclerView groupDeviceList;

  /** A view with ID as "group_select_sure_btn". */
  @NonNull
  public final Button groupSelectSureBtn;

  /** An included layout. */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private ActivityGroupDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupDeviceList, @NonNull Button groupSelectSureBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.groupDeviceList = groupDeviceList;
    this.groupSelectSureBtn = groupSelectSureBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; attaching follows
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // id is set again before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.group_device_list;
      RecyclerView groupDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceList == null) {
        break missingId;
      }

      id = R.id.group_select_sure_btn;
      Button groupSelectSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectSureBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ActivityGroupDeviceListBinding((LinearLayout) rootView, groupDeviceList,
          groupSelectSureBtn, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
