/*
 * Inflates the fragment_sign_in layout, or wraps a view already inflated from it, and exposes its
 * eleven child views as typed final fields under a NestedScrollView root. These are the email,
 * password and code inputs, the code title, line and button, a sign-in button, two text views and
 * a ConstraintLayout Group. Every instance goes through bind, which resolves the children by id in
 * the order shown. It either returns a complete binding or throws, naming the first id it could
 * not find. Apart from these references and getRoot, the binding holds no state.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravomex.illumihome.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that type; the root itself is never
   * looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gotoLosePassword;

  @NonNull
  public final TextView gotoSignUp;

  @NonNull
  public final ImageButton signInBtn;

  @NonNull
  public final TextView signInCodeBtn;

  @NonNull
  public final EditText signInCodeEt;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references by id. Only the
   * group is bound here, so which views it covers is set in the layout.
   */
  @NonNull
  public final Group signInCodeGroup;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View signInCodeLine;

  @NonNull
  public final TextView signInCodeTitle;

  @NonNull
  public final EditText signInEmailEt;

  /**
   * Bound separately from the TextInputEditText it wraps; each has its own id and its own
   * missing-view check.
   */
  @NonNull
  public final TextInputLayout signInPassword;

  @NonNull
  public final TextInputEditText signInPasswordEt;

  private FragmentSignInBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView gotoLosePassword, @NonNull TextView gotoSignUp,
      @NonNull ImageButton signInBtn, @NonNull TextView signInCodeBtn,
      @NonNull EditText signInCodeEt, @NonNull Group signInCodeGroup,
      @NonNull View signInCodeLine, @NonNull TextView signInCodeTitle,
      @NonNull EditText signInEmailEt, @NonNull TextInputLayout signInPassword,
      @NonNull TextInputEditText signInPasswordEt) {
    this.rootView = rootView;
    this.gotoLosePassword = gotoLosePassword;
    this.gotoSignUp = gotoSignUp;
    this.signInBtn = signInBtn;
    this.signInCodeBtn = signInCodeBtn;
    this.signInCodeEt = signInCodeEt;
    this.signInCodeGroup = signInCodeGroup;
    this.signInCodeLine = signInCodeLine;
    this.signInCodeTitle = signInCodeTitle;
    this.signInEmailEt = signInEmailEt;
    this.signInPassword = signInPassword;
    this.signInPasswordEt = signInPasswordEt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and any attachment happens
    // afterwards through addView. That call requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block and skips the return, leaving id on the view that
    // failed. For example, if only signIn_code_group is absent, the five lookups before it pass
    // and the message names signIn_code_group. No later lookup runs.
    missingId: {
      id = R.id.goto_lose_password;
      TextView gotoLosePassword = ViewBindings.findChildViewById(rootView, id);
      if (gotoLosePassword == null) {
        break missingId;
      }

      id = R.id.goto_signUp;
      TextView gotoSignUp = ViewBindings.findChildViewById(rootView, id);
      if (gotoSignUp == null) {
        break missingId;
      }

      id = R.id.signIn_btn;
      ImageButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.signIn_code_btn;
      TextView signInCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeBtn == null) {
        break missingId;
      }

      id = R.id.signIn_code_et;
      EditText signInCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeEt == null) {
        break missingId;
      }

      id = R.id.signIn_code_group;
      Group signInCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeGroup == null) {
        break missingId;
      }

      id = R.id.signIn_code_line;
      View signInCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeLine == null) {
        break missingId;
      }

      id = R.id.signIn_code_title;
      TextView signInCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInCodeTitle == null) {
        break missingId;
      }

      id = R.id.signIn_email_et;
      EditText signInEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailEt == null) {
        break missingId;
      }

      id = R.id.signIn_password;
      TextInputLayout signInPassword = ViewBindings.findChildViewById(rootView, id);
      if (signInPassword == null) {
        break missingId;
      }

      id = R.id.signIn_password_et;
      TextInputEditText signInPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordEt == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs last, so a root of any other type throws
      // ClassCastException only after all eleven lookups have passed.
      return new FragmentSignInBinding((NestedScrollView) rootView, gotoLosePassword, gotoSignUp,
          signInBtn, signInCodeBtn, signInCodeEt, signInCodeGroup, signInCodeLine, signInCodeTitle,
          signInEmailEt, signInPassword, signInPasswordEt);
    }
    // Converts the failing id into its full resource name; the NullPointerException carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
