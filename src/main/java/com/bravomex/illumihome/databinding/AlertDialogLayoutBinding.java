/*
 * Holds typed references to the views of the alert_dialog_layout resource: a LinearLayout root and
 * three TextViews. The inflate methods build the view tree and pass it to bind. bind finds each
 * child by ID and throws when one is missing, so every public field is non-null once an instance
 * exists.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertDialogCancelBtn;

  @NonNull
  public final TextView alertDialogSureBtn;

  @NonNull
  public final TextView alertDialogText;

  private AlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertDialogCancelBtn, @NonNull TextView alertDialogSureBtn,
      @NonNull TextView alertDialogText) {
    this.rootView = rootView;
    this.alertDialogCancelBtn = alertDialogCancelBtn;
    this.alertDialogSureBtn = alertDialogSureBtn;
    this.alertDialogText = alertDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are resolved against it; attaching happens on
    // the next line, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.alert_dialog_cancel_btn;
      TextView alertDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_sure_btn;
      TextView alertDialogSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogSureBtn == null) {
        break missingId;
      }

      id = R.id.alert_dialog_text;
      TextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AlertDialogLayoutBinding((LinearLayout) rootView, alertDialogCancelBtn,
          alertDialogSureBtn, alertDialogText);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
