package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravomex.illumihome.widget.StatusBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the forum tab views. getRoot returns the ConstraintLayout root.
 */
public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton publishButton;

  @NonNull
  public final RecyclerView forumList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores views as passed. No lookup or null check happens here.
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
