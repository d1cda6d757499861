/*
 * Binds the activity_group_device_setting layout, whose root is a ConstraintLayout. Along with the
 * device list, its title, the add and save buttons and the included title bar, it exposes
 * guide_view, a Guideline and a Barrier, which are found by ID like ordinary views. inflate builds
 * the tree and calls bind. bind searches for all eight IDs in declaration order, and only if each
 * one is present does it wrap title_layout in a nested binding and construct the object. A missing
 * ID ends binding with a NullPointerException naming it.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_group_device_setting.xml.
 */
public final class ActivityGroupDeviceSettingBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final ConstraintLayout rootView;

  /** A view with ID as "group_device_list". */
  @NonNull
  public final RecyclerView groupDeviceList;

  /** A view with ID as "group_device_list_title". */
  @NonNull
  public final TextView groupDeviceListTitle;

  /** A view with ID as "group_setting_add_device". */
  @NonNull
  public final ImageButton groupSettingAddDevice;

  /** A view with ID as "group_setting_save_btn". */
  @NonNull
  public final Button groupSettingSaveBtn;

  /** A view with ID as "guide_view". */
  @NonNull
  public final View guideView;

  /** A view with ID as "guideline". */
  @NonNull
  public final Guideline guideline;

  /** A view with ID as "setting_barrier". */
  @NonNull
  public final Barrier settingBarrier;

  /** An included layout. */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * The constructor only stores what bind found; it is private so that no binding exists with
   * unchecked references.
   */
  private ActivityGroupDeviceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupDeviceList, @NonNull TextView groupDeviceListTitle,
      @NonNull ImageButton groupSettingAddDevice, @NonNull Button groupSettingSaveBtn,
      @NonNull View guideView, @NonNull Guideline guideline, @NonNull Barrier settingBarrier,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.groupDeviceList = groupDeviceList;
    this.groupDeviceListTitle = groupDeviceListTitle;
    this.groupSettingAddDevice = groupSettingAddDevice;
    this.groupSettingSaveBtn = groupSettingSaveBtn;
    this.guideView = guideView;
    this.guideline = guideline;
    this.settingBarrier = settingBarrier;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the ConstraintLayout root, the same object that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_group_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDeviceSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below follows the same steps: set id, search the children of rootView, and break
    // to the throw if nothing was returned.
    missingId: {
      id = R.id.group_device_list;
      RecyclerView groupDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceList == null) {
        break missingId;
      }

      id = R.id.group_device_list_title;
      TextView groupDeviceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceListTitle == null) {
        break missingId;
      }

      id = R.id.group_setting_add_device;
      ImageButton groupSettingAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingAddDevice == null) {
        break missingId;
      }

      id = R.id.group_setting_save_btn;
      Button groupSettingSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupSettingSaveBtn == null) {
        break missingId;
      }

      // guide_view is typed as a plain View, so a view of any class with this ID passes the
      // lookup.
      id = R.id.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The Guideline and the Barrier are required like any other child, so a layout lacking
      // either one fails binding even though neither is drawn.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.setting_barrier;
      Barrier settingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (settingBarrier == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityGroupDeviceSettingBinding((ConstraintLayout) rootView, groupDeviceList,
          groupDeviceListTitle, groupSettingAddDevice, groupSettingSaveBtn, guideView, guideline,
          settingBarrier, binding_titleLayout);
    }
    // If setting_barrier is absent, for example, the message is "Missing required view with ID:
    // package:id/setting_barrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
