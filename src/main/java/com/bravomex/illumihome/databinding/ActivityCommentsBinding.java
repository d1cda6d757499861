package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommentsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Binding of an included layout, reached through this field rather than as a plain view.
   */
  @NonNull
  public final InputBoxLayoutBinding inputBox;

  @NonNull
  public final DefaultTitleLayoutBinding titleLayout;

  /**
   * Only stores the given views and nested bindings. Nothing is looked up or checked here.
   */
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
}
