/*
 * Binds the activity_device_name_setting layout: one Button looked up directly, plus two nested
 * bindings for the included layouts found under input_layout and title_layout. inflate builds the
 * tree and defers to bind. bind resolves these three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityDeviceNameSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceNameSaveBtn;

  /**
   * A nested binding whose root is the view under input_layout. SingleInputBoxLayoutBinding
   * resolves that layout's inner views.
   */
  @NonNull
  public final SingleInputBoxLayoutBinding inputLayout;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityDeviceNameSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceNameSaveBtn, @NonNull SingleInputBoxLayoutBinding inputLayout,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.deviceNameSaveBtn = deviceNameSaveBtn;
    this.inputLayout = inputLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_name_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNameSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.device_name_save_btn;
      Button deviceNameSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameSaveBtn == null) {
        break missingId;
      }

      id = R.id.input_layout;
      View inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      // Built before title_layout is checked. If title_layout turns out to be missing, this nested
      // binding is created and then dropped when the exception is thrown.
      SingleInputBoxLayoutBinding binding_inputLayout = SingleInputBoxLayoutBinding.bind(inputLayout);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      return new ActivityDeviceNameSettingBinding((LinearLayout) rootView, deviceNameSaveBtn,
          binding_inputLayout, binding_titleLayout);
    }
    // Example: a layout lacking device_name_save_btn fails at the first check, and the message
    // names id/device_name_save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
