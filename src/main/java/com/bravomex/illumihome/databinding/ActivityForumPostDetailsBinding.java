/*
 * Gives typed access to the forum post detail screen: back button, media pager and container,
 * author avatar and name, title, time, body text, like toggle, like and comment counts, comment
 * list, refresh layout, scroll view and a nested input-box binding. Both inflate overloads end in
 * bind. bind resolves sixteen required children in order and stops at the first one missing,
 * throwing an exception with that view's resource name. Several fields are found under IDs that
 * differ from their names, so follow bind when you change the XML.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityForumPostDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built by InputBoxLayoutBinding.bind from the child with ID info_group.
   */
  @NonNull
  public final InputBoxLayoutBinding inputBox;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager2 mediaPager;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * Found under the ID comments_list.
   */
  @NonNull
  public final RecyclerView commentList;

  /**
   * Found under the ID post_title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorName;

  /**
   * Found under the ID post_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  /**
   * A CheckedTextView, so it holds a checked state as well as text.
   */
  @NonNull
  public final CheckedTextView likeButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Found under the ID like_number.
   */
  @NonNull
  public final TextView likeCount;

  /**
   * Found under the ID comment_number.
   */
  @NonNull
  public final TextView commentCount;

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

  @NonNull
  public static ActivityForumPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so it has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs to cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_forum_post_details, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumPostDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup; a break leaves id on the first missing view, and later
    // views are not checked.
    missingId: {
      id = R.id.info_group;
      View infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }
      // InputBoxLayoutBinding.bind casts the info_group view to LinearLayout and needs input_edit
      // and send_text inside it, or it throws its own exception before the lookups below run.
      InputBoxLayoutBinding binding_infoGroup = InputBoxLayoutBinding.bind(infoGroup);

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.media_pager;
      ViewPager2 mediaPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaPager == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      // The local names from here on follow the XML IDs, not the field names they are passed into.
      id = R.id.comments_list;
      RecyclerView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.post_title_text;
      TextView postTitleText = ViewBindings.findChildViewById(rootView, id);
      if (postTitleText == null) {
        break missingId;
      }

      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.post_refresh_layout;
      SmartRefreshLayout postRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (postRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.like_button;
      CheckedTextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      // CircleImageView comes from an external library; bind only needs a view of that type with
      // this ID.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.comment_number;
      TextView commentNumber = ViewBindings.findChildViewById(rootView, id);
      if (commentNumber == null) {
        break missingId;
      }

      // Arguments go to the constructor by position, so the order must match its parameters:
      // commentsList becomes commentList, postTitleText becomes titleText, likeNumber becomes
      // likeCount and commentNumber becomes commentCount. The root cast throws ClassCastException
      // unless it is a ConstraintLayout.
      return new ActivityForumPostDetailsBinding((ConstraintLayout) rootView, binding_infoGroup,
          backButton, mediaPager, mediaContainer, commentsList, postTitleText, authorName,
          postRefreshLayout, timeText, contentText, likeButton, scrollView, avatarImage, likeNumber,
          commentNumber);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
