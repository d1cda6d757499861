/*
 * Gives typed access to the forum tab layout: a publish button, a forum RecyclerView inside a
 * SmartRefreshLayout, a title text and a header text. The inflate overloads pass the layout root
 * to bind. bind resolves six IDs in order, including a StatusBarView and a status text, and builds
 * the object, or throws an exception that names the first ID it could not find.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.widget.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under publish_button.
   */
  @NonNull
  public final ImageButton publishButton;

  /**
   * Found under forum_list.
   */
  @NonNull
  public final RecyclerView forumList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from the child with ID status_text.
   */
  @NonNull
  public final TextView headerText;

  /**
   * Arguments are matched by position, so the order must follow bind's call: publishButton,
   * forumList, titleText, refreshLayout, the StatusBarView, then the header text.
   */
  public FragmentForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton publishButton, @NonNull RecyclerView forumList,
      @NonNull TextView titleText, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull StatusBarView pushView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.publishButton = publishButton;
    this.forumList = forumList;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the fragment layout's root, not the parent, so the cast in bind
    // works.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so the code after the block can name the first missing
    // view.
    missingId: {
      id = R.id.publish_button;
      ImageButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.forum_list;
      RecyclerView forumList = ViewBindings.findChildViewById(rootView, id);
      if (forumList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // StatusBarView found under status_bar_view is required; if it is missing, binding stops
      // here.
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.status_text;
      // The status_text view is passed on as the header text.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentForumBinding((ConstraintLayout) rootView, publishButton, forumList,
          titleText, refreshLayout, statusBarView, statusText);
    }
    // getResourceName turns the failing ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
