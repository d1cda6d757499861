/*
 * Binds the nickname-edit layout, a LinearLayout root, to its save button and to two nested
 * bindings: one for an included single-input box and one for the title. The inflate overloads
 * funnel into bind, which resolves children in a fixed order and wraps each included view as soon
 * as it is found. A missing child stops binding with an exception naming it.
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

public final class ActivityNickEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleInputBoxLayoutBinding inputLayout;

  @NonNull
  public final Button nickSaveBtn;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  private ActivityNickEditBinding(@NonNull LinearLayout rootView,
      @NonNull SingleInputBoxLayoutBinding inputLayout, @NonNull Button nickSaveBtn,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.nickSaveBtn = nickSaveBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that a parent, when given, supplies layout parameters. addView is
    // called only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nick_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.input_layout;
      View inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      // Runs before nick_save_btn is looked up, so an exception from this nested bind surfaces
      // before a missing later view would be reported.
      SingleInputBoxLayoutBinding binding_inputLayout = SingleInputBoxLayoutBinding.bind(inputLayout);

      id = R.id.nick_save_btn;
      Button nickSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (nickSaveBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityNickEditBinding((LinearLayout) rootView, binding_inputLayout, nickSaveBtn,
          binding_titleLayout);
    }
    // id keeps the lookup that broke out. For example, a missing save button yields a message
    // naming nick_save_btn, even though input_layout was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
