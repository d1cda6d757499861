package com.bravomex.illumihome.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the post detail views, including the included input box binding. getRoot returns the
 * ConstraintLayout root.
 */
public final class ActivityForumPostDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InputBoxLayoutBinding inputBox;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager2 mediaPager;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * A CheckedTextView, so the like state can be carried as its checked flag.
   */
  @NonNull
  public final CheckedTextView likeButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView commentCount;

  /**
   * Only stores the given views. Keep the argument order, since many parameters share the TextView
   * type and a swap would still compile but wire the wrong views.
   */
  public ActivityForumPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputBoxLayoutBinding inputBox, @NonNull ImageButton backButton,
      @NonNull ViewPager2 mediaPager, @NonNull FrameLayout mediaContainer,
      @NonNull RecyclerView commentList, @NonNull TextView titleText, @NonNull TextView authorName,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView timeText,
      @NonNull TextView contentText, @NonNull CheckedTextView likeButton,
      @NonNull NestedScrollView scrollView, @NonNull CircleImageView avatarImage,
      @NonNull TextView likeCount,
      @NonNull TextView commentCount) {
    this.rootView = rootView;
    this.inputBox = inputBox;
    this.backButton = backButton;
    this.mediaPager = mediaPager;
    this.mediaContainer = mediaContainer;
    this.commentList = commentList;
    this.titleText = titleText;
    this.authorName = authorName;
    this.refreshLayout = refreshLayout;
    this.timeText = timeText;
    this.contentText = contentText;
    this.likeButton = likeButton;
    this.scrollView = scrollView;
    this.avatarImage = avatarImage;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
