/*
 * Gives typed access to the device-search screen. bind finds the device RecyclerView, the
 * search-again button, the title bar and the WaveView under a FrameLayout root, in that order.
 * inflate always goes through bind, so an incomplete layout fails when the binding is created,
 * with a NullPointerException naming the first absent id, rather than later when a field is used.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.WaveView;

public final class ActivityBleSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bleDeviceList;

  @NonNull
  public final Button searchAgain;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final WaveView waveView;

  private ActivityBleSearchDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bleDeviceList, @NonNull Button searchAgain,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.bleDeviceList = bleDeviceList;
    this.searchAgain = searchAgain;
    this.titleLayout = titleLayout;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand only after inflating unattached; a null parent with attachToParent
    // true cannot be added.
    View root = inflater.inflate(R.layout.activity_ble_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleSearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the error message below the
    // block.
    missingId: {
      id = R.id.ble_device_list;
      RecyclerView bleDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceList == null) {
        break missingId;
      }

      id = R.id.search_again;
      Button searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view becomes a nested DefaultTitleLayoutBinding before the wave view is searched
      // for.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast holds only when the layout's root element is a FrameLayout; any other root throws
      // ClassCastException.
      return new ActivityBleSearchDeviceBinding((FrameLayout) rootView, bleDeviceList, searchAgain,
          binding_titleLayout, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
