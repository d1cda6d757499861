/*
 * Binds the views of the activity_d_i_y_edit layout to typed final fields, so callers reach each
 * widget without their own lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind resolves each required id beneath the root and stops at the first one it cannot
 * find. A binding is therefore only produced with every public view field filled, and callers need
 * no null checks. A layout missing any of the ids makes bind throw instead of returning. The root
 * LinearLayout is kept privately and handed out by getRoot.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.bravomex.illumihome.R;

public final class ActivityDIYEditBinding implements ViewBinding {
  /**
   * This is the same LinearLayout object as diyParentLayout. bind casts the supplied root to this
   * type, so a layout whose top element is another class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton diyAnimCenterRb;

  @NonNull
  public final RadioButton diyAnimLeftRb;

  @NonNull
  public final RadioButton diyAnimRightRb;

  @NonNull
  public final LinearLayout diyAnimStyleLayout;

  @NonNull
  public final View diyAnimStyleLine;

  @NonNull
  public final RadioGroup diyAnimStyleRg;

  @NonNull
  public final RecyclerView diyColorList;

  @NonNull
  public final ImageButton diyEditBack;

  @NonNull
  public final ImageButton diyEditDelete;

  @NonNull
  public final TextView diyEditTitle;

  @NonNull
  public final Slider diyLightBar;

  @NonNull
  public final TextView diyLightTv;

  @NonNull
  public final LinearLayout diyMicLayout;

  @NonNull
  public final SwitchCompat diyMicSwitch;

  @NonNull
  public final View diyMicSwitchLine;

  @NonNull
  public final EditText diyNameEt;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout diyParentLayout;

  @NonNull
  public final Button diySaveBtn;

  @NonNull
  public final Slider diySpeed;

  @NonNull
  public final TextView diyStyleSelect;

  @NonNull
  public final FrameLayout diyTitleBar;

  @NonNull
  public final TextView pictureColorBtn;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private ActivityDIYEditBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton diyAnimCenterRb, @NonNull RadioButton diyAnimLeftRb,
      @NonNull RadioButton diyAnimRightRb, @NonNull LinearLayout diyAnimStyleLayout,
      @NonNull View diyAnimStyleLine, @NonNull RadioGroup diyAnimStyleRg,
      @NonNull RecyclerView diyColorList, @NonNull ImageButton diyEditBack,
      @NonNull ImageButton diyEditDelete, @NonNull TextView diyEditTitle,
      @NonNull Slider diyLightBar, @NonNull TextView diyLightTv, @NonNull LinearLayout diyMicLayout,
      @NonNull SwitchCompat diyMicSwitch, @NonNull View diyMicSwitchLine,
      @NonNull EditText diyNameEt, @NonNull LinearLayout diyParentLayout,
      @NonNull Button diySaveBtn, @NonNull Slider diySpeed, @NonNull TextView diyStyleSelect,
      @NonNull FrameLayout diyTitleBar, @NonNull TextView pictureColorBtn) {
    this.rootView = rootView;
    this.diyAnimCenterRb = diyAnimCenterRb;
    this.diyAnimLeftRb = diyAnimLeftRb;
    this.diyAnimRightRb = diyAnimRightRb;
    this.diyAnimStyleLayout = diyAnimStyleLayout;
    this.diyAnimStyleLine = diyAnimStyleLine;
    this.diyAnimStyleRg = diyAnimStyleRg;
    this.diyColorList = diyColorList;
    this.diyEditBack = diyEditBack;
    this.diyEditDelete = diyEditDelete;
    this.diyEditTitle = diyEditTitle;
    this.diyLightBar = diyLightBar;
    this.diyLightTv = diyLightTv;
    this.diyMicLayout = diyMicLayout;
    this.diyMicSwitch = diyMicSwitch;
    this.diyMicSwitchLine = diyMicSwitchLine;
    this.diyNameEt = diyNameEt;
    this.diyParentLayout = diyParentLayout;
    this.diySaveBtn = diySaveBtn;
    this.diySpeed = diySpeed;
    this.diyStyleSelect = diyStyleSelect;
    this.diyTitleBar = diyTitleBar;
    this.pictureColorBtn = pictureColorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is attached
   * nowhere. The caller is responsible for placing getRoot() in the view hierarchy.
   */
  @NonNull
  public static ActivityDIYEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDIYEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attaching
    // is always false here and, when wanted, is done separately below, so bind always runs on the
    // same unattached-at-inflation root.
    View root = inflater.inflate(R.layout.activity_d_i_y_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDIYEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id in this shared local before searching, then breaks out of the
    // labeled block on a null result. After the block, id therefore names the view that was
    // missing. Lookups run in the listed order, so only the earliest missing id is reported even
    // when several are absent.
    int id;
    missingId: {
      id = R.id.diy_anim_center_rb;
      RadioButton diyAnimCenterRb = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimCenterRb == null) {
        break missingId;
      }

      id = R.id.diy_anim_left_rb;
      RadioButton diyAnimLeftRb = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimLeftRb == null) {
        break missingId;
      }

      id = R.id.diy_anim_right_rb;
      RadioButton diyAnimRightRb = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimRightRb == null) {
        break missingId;
      }

      id = R.id.diy_anim_style_layout;
      LinearLayout diyAnimStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimStyleLayout == null) {
        break missingId;
      }

      id = R.id.diy_anim_style_line;
      View diyAnimStyleLine = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimStyleLine == null) {
        break missingId;
      }

      id = R.id.diy_anim_style_rg;
      RadioGroup diyAnimStyleRg = ViewBindings.findChildViewById(rootView, id);
      if (diyAnimStyleRg == null) {
        break missingId;
      }

      id = R.id.diy_color_list;
      RecyclerView diyColorList = ViewBindings.findChildViewById(rootView, id);
      if (diyColorList == null) {
        break missingId;
      }

      id = R.id.diy_edit_back;
      ImageButton diyEditBack = ViewBindings.findChildViewById(rootView, id);
      if (diyEditBack == null) {
        break missingId;
      }

      id = R.id.diy_edit_delete;
      ImageButton diyEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (diyEditDelete == null) {
        break missingId;
      }

      id = R.id.diy_edit_title;
      TextView diyEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (diyEditTitle == null) {
        break missingId;
      }

      id = R.id.diy_light_bar;
      Slider diyLightBar = ViewBindings.findChildViewById(rootView, id);
      if (diyLightBar == null) {
        break missingId;
      }

      id = R.id.diy_light_tv;
      TextView diyLightTv = ViewBindings.findChildViewById(rootView, id);
      if (diyLightTv == null) {
        break missingId;
      }

      id = R.id.diy_mic_layout;
      LinearLayout diyMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (diyMicLayout == null) {
        break missingId;
      }

      id = R.id.diy_mic_switch;
      SwitchCompat diyMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (diyMicSwitch == null) {
        break missingId;
      }

      id = R.id.diy_mic_switch_line;
      View diyMicSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (diyMicSwitchLine == null) {
        break missingId;
      }

      id = R.id.diy_name_et;
      EditText diyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (diyNameEt == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks
      // through the root's children and their subtrees, not at the root itself.
      LinearLayout diyParentLayout = (LinearLayout) rootView;

      id = R.id.diy_save_btn;
      Button diySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (diySaveBtn == null) {
        break missingId;
      }

      id = R.id.diy_speed;
      Slider diySpeed = ViewBindings.findChildViewById(rootView, id);
      if (diySpeed == null) {
        break missingId;
      }

      id = R.id.diy_style_select;
      TextView diyStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (diyStyleSelect == null) {
        break missingId;
      }

      id = R.id.diy_title_bar;
      FrameLayout diyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (diyTitleBar == null) {
        break missingId;
      }

      id = R.id.picture_color_btn;
      TextView pictureColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureColorBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to LinearLayout again for
      // the private field.
      return new ActivityDIYEditBinding((LinearLayout) rootView, diyAnimCenterRb, diyAnimLeftRb,
          diyAnimRightRb, diyAnimStyleLayout, diyAnimStyleLine, diyAnimStyleRg, diyColorList,
          diyEditBack, diyEditDelete, diyEditTitle, diyLightBar, diyLightTv, diyMicLayout,
          diyMicSwitch, diyMicSwitchLine, diyNameEt, diyParentLayout, diySaveBtn, diySpeed,
          diyStyleSelect, diyTitleBar, pictureColorBtn);
    }
    // Example: if the layout lacks diy_light_bar, the block is left with id equal to
    // R.id.diy_light_bar. getResourceName then returns a package:type/entry name such as
    // com.bravomex.illumihome:id/diy_light_bar, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
