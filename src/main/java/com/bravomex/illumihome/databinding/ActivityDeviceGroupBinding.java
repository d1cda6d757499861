/*
 * Binds the activity_device_group layout, whose root is a ConstraintLayout, to typed fields. These
 * include the Barrier and Guideline helpers and a nested binding for the included title layout.
 * inflate creates the view tree and passes its root to bind, which checks each required id in turn
 * and throws on the first absent one. For the included layout, bind first confirms that a view
 * with id title_layout exists. It then delegates to DefaultTitleLayoutBinding.bind to resolve that
 * layout's own views.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecyclerView deviceGroupAdded;

  @NonNull
  public final EditText deviceGroupNameEt;

  @NonNull
  public final ImageButton groupAddDevice;

  @NonNull
  public final Button groupBuildBtn;

  @NonNull
  public final NestedScrollView groupNestScroll;

  @NonNull
  public final View guideView;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds a nested binding rather than a plain View. Its root is the view found under
   * title_layout, and its inner views are resolved by DefaultTitleLayoutBinding.
   */
  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, after confirming every view and building the nested title binding.
   */
  private ActivityDeviceGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RecyclerView deviceGroupAdded,
      @NonNull EditText deviceGroupNameEt, @NonNull ImageButton groupAddDevice,
      @NonNull Button groupBuildBtn, @NonNull NestedScrollView groupNestScroll,
      @NonNull View guideView, @NonNull Guideline guideline,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.deviceGroupAdded = deviceGroupAdded;
    this.deviceGroupNameEt = deviceGroupNameEt;
    this.groupAddDevice = groupAddDevice;
    this.groupBuildBtn = groupBuildBtn;
    this.groupNestScroll = groupNestScroll;
    this.guideView = guideView;
    this.guideline = guideline;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root while leaving it
    // unattached. Attaching, if requested, happens next through addView.
    View root = inflater.inflate(R.layout.activity_device_group, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so that after a break the exception can name exactly the view
    // that was not found.
    int id;
    missingId: {
      // Barrier and Guideline are looked up like any other view. findChildViewById's result is
      // typed by the assignment, so a view of another class under this id would fail with a
      // ClassCastException rather than a null.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.device_group_added;
      RecyclerView deviceGroupAdded = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupAdded == null) {
        break missingId;
      }

      id = R.id.device_group_name_et;
      EditText deviceGroupNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroupNameEt == null) {
        break missingId;
      }

      id = R.id.group_add_device;
      ImageButton groupAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (groupAddDevice == null) {
        break missingId;
      }

      id = R.id.group_build_btn;
      Button groupBuildBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBuildBtn == null) {
        break missingId;
      }

      id = R.id.group_nestScroll;
      NestedScrollView groupNestScroll = ViewBindings.findChildViewById(rootView, id);
      if (groupNestScroll == null) {
        break missingId;
      }

      id = R.id.guide_view;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View first, so a missing include is reported with the title_layout id
      // before any nested binding is attempted.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only once the included root is known to be non-null. Checking the included layout's
      // inner views is left to DefaultTitleLayoutBinding.bind.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityDeviceGroupBinding((ConstraintLayout) rootView, barrier, deviceGroupAdded,
          deviceGroupNameEt, groupAddDevice, groupBuildBtn, groupNestScroll, guideView, guideline,
          binding_titleLayout);
    }
    // Example: without group_nestScroll, id still holds R.id.group_nestScroll here, and the
    // message ends in id/group_nestScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
