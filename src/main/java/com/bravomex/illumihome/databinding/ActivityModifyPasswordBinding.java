/*
 * Binds the password-change layout, whose root is a LinearLayout, to typed references for its
 * three text fields, submit button and nested title binding. Both inflate overloads end in bind,
 * and bind can also be called on an existing view. bind looks up every child once and up front, so
 * callers read the public final fields instead of searching the view tree. If any required child
 * is absent, bind throws instead of returning a partly filled binding.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newPasswordAgainEt;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final EditText oldPasswordEt;

  @NonNull
  public final Button passwordSubmitBtn;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPasswordAgainEt, @NonNull EditText newPasswordEt,
      @NonNull EditText oldPasswordEt, @NonNull Button passwordSubmitBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.newPasswordAgainEt = newPasswordAgainEt;
    this.newPasswordEt = newPasswordEt;
    this.oldPasswordEt = oldPasswordEt;
    this.passwordSubmitBtn = passwordSubmitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that a given parent can still supply layout parameters, then attaches
    // separately. When attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.new_password_again_et;
      EditText newPasswordAgainEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordAgainEt == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      EditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.old_password_et;
      EditText oldPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEt == null) {
        break missingId;
      }

      id = R.id.password_submit_btn;
      Button passwordSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, newPasswordAgainEt,
          newPasswordEt, oldPasswordEt, passwordSubmitBtn, binding_titleLayout);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // old_password_et is missing, the two fields before it resolve, the third returns null, and
    // the message names old_password_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
