/*
 * Holds the five named child views of the picker_color_dialog layout under a ConstraintLayout
 * root: a RecyclerView, an ImageView, a ColorPlateView, an ImageButton and a Button. inflate
 * builds the view tree without attaching it, adds it to the parent only when asked, and passes it
 * to bind. bind resolves each id in a fixed order and returns a binding only when all five are
 * found. The fields are final, so a binding keeps the views present when it was created.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorPlateView;

/**
 * ViewBinding for the layout {@link R.layout#picker_color_dialog}.
 */
public final class PickerColorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dialogColorList;

  @NonNull
  public final ImageView diyPickerBackground;

  @NonNull
  public final ColorPlateView diyPickerColor;

  @NonNull
  public final ImageButton pickerColorClose;

  @NonNull
  public final Button pickerColorDoneBtn;

  /**
   * Private so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private PickerColorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dialogColorList, @NonNull ImageView diyPickerBackground,
      @NonNull ColorPlateView diyPickerColor, @NonNull ImageButton pickerColorClose,
      @NonNull Button pickerColorDoneBtn) {
    this.rootView = rootView;
    this.dialogColorList = dialogColorList;
    this.diyPickerBackground = diyPickerBackground;
    this.diyPickerColor = diyPickerColor;
    this.pickerColorClose = pickerColorClose;
    this.pickerColorDoneBtn = pickerColorDoneBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used for layout params and the root is
   * returned unattached.
   */
  @NonNull
  public static PickerColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout root; with true inflate would return parent,
    // and bind would search and cast the container instead of this layout.
    View root = inflater.inflate(R.layout.picker_color_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerColorDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order listed and stop at the first null, so only the first missing id is
    // reported; for example, if dialog_color_list and diy_picker_background resolve but
    // diy_picker_color does not, id still holds R.id.diy_picker_color when the block is left and
    // the last two ids are never looked up.
    missingId: {
      id = R.id.dialog_color_list;
      RecyclerView dialogColorList = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorList == null) {
        break missingId;
      }

      id = R.id.diy_picker_background;
      ImageView diyPickerBackground = ViewBindings.findChildViewById(rootView, id);
      if (diyPickerBackground == null) {
        break missingId;
      }

      id = R.id.diy_picker_color;
      ColorPlateView diyPickerColor = ViewBindings.findChildViewById(rootView, id);
      if (diyPickerColor == null) {
        break missingId;
      }

      id = R.id.picker_color_close;
      ImageButton pickerColorClose = ViewBindings.findChildViewById(rootView, id);
      if (pickerColorClose == null) {
        break missingId;
      }

      id = R.id.picker_color_done_btn;
      Button pickerColorDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickerColorDoneBtn == null) {
        break missingId;
      }

      return new PickerColorDialogBinding((ConstraintLayout) rootView, dialogColorList,
          diyPickerBackground, diyPickerColor, pickerColorClose, pickerColorDoneBtn);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message so the missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
