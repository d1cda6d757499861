/*
 * Binds the order-handling layout, a LinearLayout root, to its e-mail and order-number fields, a
 * help text view, a submit button and the nested title binding. The two inflate overloads lead to
 * bind, which resolves each child in a fixed order and builds the binding only when all five are
 * present. A missing child stops construction with an exception that names its resource.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;

public final class ActivityOrderHandlingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final TextView orderHelp;

  @NonNull
  public final EditText orderNumEt;

  @NonNull
  public final Button orderSubmitBtn;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityOrderHandlingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText emailEt, @NonNull TextView orderHelp, @NonNull EditText orderNumEt,
      @NonNull Button orderSubmitBtn, @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.orderHelp = orderHelp;
    this.orderNumEt = orderNumEt;
    this.orderSubmitBtn = orderSubmitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout parameters. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_order_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHandlingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.order_help;
      TextView orderHelp = ViewBindings.findChildViewById(rootView, id);
      if (orderHelp == null) {
        break missingId;
      }

      id = R.id.order_num_et;
      EditText orderNumEt = ViewBindings.findChildViewById(rootView, id);
      if (orderNumEt == null) {
        break missingId;
      }

      id = R.id.order_submit_btn;
      Button orderSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderSubmitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound last, so every plain view has already been found when the nested bind runs.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new ActivityOrderHandlingBinding((LinearLayout) rootView, emailEt, orderHelp,
          orderNumEt, orderSubmitBtn, binding_titleLayout);
    }
    // Reached only by a break, with id at the failed lookup. If email_et and order_help exist but
    // order_num_et does not, the message names order_num_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
