/*
 * Binds the activity_login layout, a RelativeLayout root with a close button, a title, a
 * ViewPager2 and a ViewStub for progress. inflate builds the tree and passes its root to bind.
 * bind finds the four views by ID in order and builds the binding, or throws a
 * NullPointerException naming the first ID not found.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;

/**
 * A view binding class for the layout file activity_login.xml.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /** The root view of the layout file. */
  @NonNull
  private final RelativeLayout rootView;

  /** A view with ID as "login_close". */
  @NonNull
  public final ImageButton loginClose;

  /** A view with ID as "login_progress". */
  @NonNull
  public final ViewStub loginProgress;

  /** A view with ID as "login_title". */
  @NonNull
  public final TextView loginTitle;

  /** A view with ID as "login_viewpager". */
  @NonNull
  public final ViewPager2 loginViewpager;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton loginClose,
      @NonNull ViewStub loginProgress, @NonNull TextView loginTitle,
      @NonNull ViewPager2 loginViewpager) {
    this.rootView = rootView;
    this.loginClose = loginClose;
    this.loginProgress = loginProgress;
    this.loginTitle = loginTitle;
    this.loginViewpager = loginViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's own root as the return value; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block lands on the throw, with id set to the ID that just failed.
    missingId: {
      id = R.id.login_close;
      ImageButton loginClose = ViewBindings.findChildViewById(rootView, id);
      if (loginClose == null) {
        break missingId;
      }

      // The stub itself is stored. After ViewStub.inflate swaps it in its parent for the inflated
      // view, this field still points to the removed stub, not to the inflated view.
      id = R.id.login_progress;
      ViewStub loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.login_viewpager;
      ViewPager2 loginViewpager = ViewBindings.findChildViewById(rootView, id);
      if (loginViewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, loginClose, loginProgress,
          loginTitle, loginViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
