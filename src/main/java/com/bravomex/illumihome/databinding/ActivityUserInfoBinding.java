/*
 * Binds the user-info layout, a LinearLayout root, to the nested title binding, two text views, a
 * Material ShapeableImageView, a FrameLayout, a button and two LinearLayout rows. The two inflate
 * overloads lead to bind, which binds the title first, then finds the remaining seven children in
 * alphabetical order. It builds the binding only when all eight are found. A missing child stops
 * construction with an exception naming the first one absent.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravomex.illumihome.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final FrameLayout userAvatarLayout;

  @NonNull
  public final Button userLoginOut;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final LinearLayout userNickLayout;

  @NonNull
  public final LinearLayout userPasswordLayout;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTitleLayoutBinding titleLayout, @NonNull TextView userAccount,
      @NonNull ShapeableImageView userAvatar, @NonNull FrameLayout userAvatarLayout,
      @NonNull Button userLoginOut, @NonNull TextView userNick,
      @NonNull LinearLayout userNickLayout, @NonNull LinearLayout userPasswordLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.userAccount = userAccount;
    this.userAvatar = userAvatar;
    this.userAvatarLayout = userAvatarLayout;
    this.userLoginOut = userLoginOut;
    this.userNick = userNick;
    this.userNickLayout = userNickLayout;
    this.userPasswordLayout = userPasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent provides layout parameters. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound before any other lookup, so an exception from the nested bind comes before any
      // missing plain view would be reported.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      id = R.id.user_account;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout;
      FrameLayout userAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout == null) {
        break missingId;
      }

      id = R.id.user_login_out;
      Button userLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (userLoginOut == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      id = R.id.user_nick_layout;
      LinearLayout userNickLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNickLayout == null) {
        break missingId;
      }

      id = R.id.user_password_layout;
      LinearLayout userPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ActivityUserInfoBinding((LinearLayout) rootView, binding_titleLayout, userAccount,
          userAvatar, userAvatarLayout, userLoginOut, userNick, userNickLayout,
          userPasswordLayout);
    }
    // id keeps the lookup that broke out. If title_layout and user_account exist but user_avatar
    // does not, the message names user_avatar, and the later five views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
