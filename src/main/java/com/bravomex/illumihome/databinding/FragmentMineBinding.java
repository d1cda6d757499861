/*
 * Binds the views of the fragment_mine layout to typed fields so callers can reach them without
 * their own findViewById calls. inflate builds the view tree from the layout and passes its root
 * to bind. bind looks up each required child by ID, in a fixed order, and stops at the first one
 * missing to throw. Otherwise it hands all the children to the private constructor, and getRoot
 * then returns the root view it was given.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineAboutUs;

  @NonNull
  public final TextView mineAccount;

  @NonNull
  public final ShapeableImageView mineAvatar;

  @NonNull
  public final TextView mineCallUs;

  @NonNull
  public final TextView mineFeedback;

  @NonNull
  public final LinearLayout mineHasLogin;

  @NonNull
  public final TextView mineNick;

  @NonNull
  public final TextView mineOrder;

  /**
   * The same object as rootView: bind casts the root itself instead of looking this up as a child,
   * so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout mineParent;

  @NonNull
  public final TextView mineUnLogin;

  @NonNull
  public final LinearLayout mineUserInfo;

  @NonNull
  public final TextView mineVipEquity;

  /**
   * Private, so instances come only from bind, after every required child view has been found
   * non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView mineAboutUs,
      @NonNull TextView mineAccount, @NonNull ShapeableImageView mineAvatar,
      @NonNull TextView mineCallUs, @NonNull TextView mineFeedback,
      @NonNull LinearLayout mineHasLogin, @NonNull TextView mineNick, @NonNull TextView mineOrder,
      @NonNull LinearLayout mineParent, @NonNull TextView mineUnLogin,
      @NonNull LinearLayout mineUserInfo, @NonNull TextView mineVipEquity) {
    this.rootView = rootView;
    this.mineAboutUs = mineAboutUs;
    this.mineAccount = mineAccount;
    this.mineAvatar = mineAvatar;
    this.mineCallUs = mineCallUs;
    this.mineFeedback = mineFeedback;
    this.mineHasLogin = mineHasLogin;
    this.mineNick = mineNick;
    this.mineOrder = mineOrder;
    this.mineParent = mineParent;
    this.mineUnLogin = mineUnLogin;
    this.mineUserInfo = mineUserInfo;
    this.mineVipEquity = mineVipEquity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, the same instance held in mineParent.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated detached and its root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root by hand, so bind gets the
    // same root either way. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break out of this labeled block, it still
    // names the view that was not found. For example, if mine_nick is missing, the six lookups
    // before it succeed and id holds R.id.mine_nick at the throw.
    missingId: {
      id = R.id.mine_about_us;
      // findChildViewById returns null when no child of the root has this ID, and that is the only
      // case that ends the block early.
      TextView mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_account;
      TextView mineAccount = ViewBindings.findChildViewById(rootView, id);
      if (mineAccount == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      ShapeableImageView mineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_call_us;
      TextView mineCallUs = ViewBindings.findChildViewById(rootView, id);
      if (mineCallUs == null) {
        break missingId;
      }

      id = R.id.mine_feedback;
      TextView mineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedback == null) {
        break missingId;
      }

      id = R.id.mine_has_login;
      LinearLayout mineHasLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineHasLogin == null) {
        break missingId;
      }

      id = R.id.mine_nick;
      TextView mineNick = ViewBindings.findChildViewById(rootView, id);
      if (mineNick == null) {
        break missingId;
      }

      id = R.id.mine_order;
      TextView mineOrder = ViewBindings.findChildViewById(rootView, id);
      if (mineOrder == null) {
        break missingId;
      }

      id = R.id.mine_un_login;
      TextView mineUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineUnLogin == null) {
        break missingId;
      }

      id = R.id.mine_user_info;
      LinearLayout mineUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfo == null) {
        break missingId;
      }

      id = R.id.mine_vip_equity;
      TextView mineVipEquity = ViewBindings.findChildViewById(rootView, id);
      if (mineVipEquity == null) {
        break missingId;
      }

      LinearLayout mineParent = (LinearLayout) rootView;

      return new FragmentMineBinding((LinearLayout) rootView, mineAboutUs, mineAccount, mineAvatar,
          mineCallUs, mineFeedback, mineHasLogin, mineNick, mineOrder, mineParent, mineUnLogin,
          mineUserInfo, mineVipEquity);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
