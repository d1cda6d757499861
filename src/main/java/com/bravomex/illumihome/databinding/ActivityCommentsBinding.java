/*
 * Gives typed access to the comments screen: a RecyclerView, a SmartRefreshLayout and two included
 * sub-layouts, each exposed as its own nested binding. inflate passes the root to bind, which
 * resolves the children in order and wraps the two include roots with their own bind methods
 * before it builds the object. The first child that cannot be found ends binding with an
 * exception.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommentsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested binding for the included input box, so callers reach its edit field and send text
   * through one object.
   */
  @NonNull
  public final InputBoxLayoutBinding inputBox;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  public ActivityCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commentList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull InputBoxLayoutBinding inputBox,
      @NonNull DefaultTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
    this.inputBox = inputBox;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the comments layout's root, not the parent, and
    // bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_comments, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID before searching, so after a break id names the first absent
    // view.
    missingId: {
      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.input_box;
      View inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }
      // InputBoxLayoutBinding.bind casts this view to LinearLayout and throws its own exception if
      // input_edit or send_text is missing inside it, so a broken input include fails here before
      // title_layout is checked.
      InputBoxLayoutBinding binding_inputBox = InputBoxLayoutBinding.bind(inputBox);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title include is wrapped the same way, through DefaultTitleLayoutBinding.bind.
      DefaultTitleLayoutBinding binding_titleLayout = DefaultTitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new ActivityCommentsBinding((FrameLayout) rootView, commentList, refreshLayout,
          binding_inputBox, binding_titleLayout);
    }
    // The numeric ID is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
