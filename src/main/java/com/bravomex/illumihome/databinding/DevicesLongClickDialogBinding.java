/*
 * Wraps the long-press dialog layout and exposes its delete and edit buttons on a LinearLayout
 * root. inflate builds the view detached, optionally adds it to a parent, then passes it to bind.
 * bind resolves delete_btn before edit_btn and throws, naming the first one it cannot find.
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

public final class DevicesLongClickDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final Button editBtn;

  /**
   * Only bind calls this, and only after both buttons are found.
   */
  private DevicesLongClickDialogBinding(@NonNull LinearLayout rootView, @NonNull Button deleteBtn,
      @NonNull Button editBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesLongClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is not attached to any container, so placement is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesLongClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog root itself. A non-null parent still sets
    // its layout params.
    View root = inflater.inflate(R.layout.devices_long_click_dialog, parent, false);
    // On this path parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesLongClickDialogBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    // If both buttons are absent, only delete_btn is reported, because it is checked first.
    missingId: {
      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      Button editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DevicesLongClickDialogBinding((LinearLayout) rootView, deleteBtn, editBtn);
    }
    // Reached only after a break, with id holding the id of the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
