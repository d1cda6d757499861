/*
 * Inflates the fragment_sign_up layout, or wraps a view already inflated from it, and exposes its
 * nine child views as typed final fields under a NestedScrollView root. These are the email and
 * code inputs, the code and sign-up buttons, a text view and two password pairs, each pair made of
 * a TextInputLayout and its TextInputEditText. Both inflate overloads end in bind, the only caller
 * of the private constructor. It looks the children up in a fixed order and throws on the first
 * one absent.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bravomex.illumihome.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gotoSignIn;

  @NonNull
  public final ImageButton signUpBtn;

  @NonNull
  public final TextView signUpCodeBtn;

  /**
   * A plain EditText, unlike the two password inputs, which are TextInputEditText views bound
   * alongside their TextInputLayout.
   */
  @NonNull
  public final EditText signUpCodeEt;

  @NonNull
  public final EditText signUpEmailEt;

  @NonNull
  public final TextInputLayout signUpPassword;

  @NonNull
  public final TextInputEditText signUpPasswordEt;

  /**
   * The repeat-password layout and its edit text have ids of their own, so bind checks all four
   * password views separately and any one of them being absent makes it throw.
   */
  @NonNull
  public final TextInputLayout signUpRepeatPassword;

  @NonNull
  public final TextInputEditText signUpRepeatPasswordEt;

  private FragmentSignUpBinding(@NonNull NestedScrollView rootView, @NonNull TextView gotoSignIn,
      @NonNull ImageButton signUpBtn, @NonNull TextView signUpCodeBtn,
      @NonNull EditText signUpCodeEt, @NonNull EditText signUpEmailEt,
      @NonNull TextInputLayout signUpPassword, @NonNull TextInputEditText signUpPasswordEt,
      @NonNull TextInputLayout signUpRepeatPassword,
      @NonNull TextInputEditText signUpRepeatPasswordEt) {
    this.rootView = rootView;
    this.gotoSignIn = gotoSignIn;
    this.signUpBtn = signUpBtn;
    this.signUpCodeBtn = signUpCodeBtn;
    this.signUpCodeEt = signUpCodeEt;
    this.signUpEmailEt = signUpEmailEt;
    this.signUpPassword = signUpPassword;
    this.signUpPasswordEt = signUpPasswordEt;
    this.signUpRepeatPassword = signUpRepeatPassword;
    this.signUpRepeatPasswordEt = signUpRepeatPasswordEt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, addView is called on the
    // parent, which then must not be null. bind runs after that addView.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id, skipping the
    // return. For example, if only signUp_password_et is absent, the six lookups before it pass
    // and the message names signUp_password_et.
    missingId: {
      id = R.id.goto_signIn;
      TextView gotoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (gotoSignIn == null) {
        break missingId;
      }

      id = R.id.signUp_btn;
      ImageButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.signUp_code_btn;
      TextView signUpCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpCodeBtn == null) {
        break missingId;
      }

      id = R.id.signUp_code_et;
      EditText signUpCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpCodeEt == null) {
        break missingId;
      }

      id = R.id.signUp_email_et;
      EditText signUpEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEt == null) {
        break missingId;
      }

      id = R.id.signUp_password;
      TextInputLayout signUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (signUpPassword == null) {
        break missingId;
      }

      id = R.id.signUp_password_et;
      TextInputEditText signUpPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordEt == null) {
        break missingId;
      }

      id = R.id.signUp_repeat_password;
      TextInputLayout signUpRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (signUpRepeatPassword == null) {
        break missingId;
      }

      id = R.id.signUp_repeat_password_et;
      TextInputEditText signUpRepeatPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (signUpRepeatPasswordEt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast then throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentSignUpBinding((NestedScrollView) rootView, gotoSignIn, signUpBtn,
          signUpCodeBtn, signUpCodeEt, signUpEmailEt, signUpPassword, signUpPasswordEt,
          signUpRepeatPassword, signUpRepeatPasswordEt);
    }
    // getResourceName turns the numeric id into the resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
