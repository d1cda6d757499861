/*
 * Gives typed access to one comment row: avatar, user name, reply target, content, quoted original
 * content, publish time, reply button, media and video flag images, and an inner item layout. The
 * inflate overloads pass the row root to bind. bind looks up ten children in order and builds the
 * object, or throws an exception naming the first ID it could not find. The root is private and is
 * reached only through getRoot, which returns it typed as LinearLayout.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentsItemLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView content;

  /**
   * A LinearLayout inside the row, separate from the root, found under item_layout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Found under media_flag; the video flag below is a separate ImageView.
   */
  @NonNull
  public final ImageView mediaFlag;

  /**
   * Found under origin_content, a second TextView next to content.
   */
  @NonNull
  public final TextView originContent;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final ImageButton replyButton;

  /**
   * Found under to_user.
   */
  @NonNull
  public final TextView toUser;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoFlag;

  /**
   * Private, so rows are built only through inflate or bind, after every child has been found.
   */
  private CommentsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView content, @NonNull LinearLayout itemLayout, @NonNull ImageView mediaFlag,
      @NonNull TextView originContent, @NonNull TextView publishTime,
      @NonNull ImageButton replyButton, @NonNull TextView toUser, @NonNull TextView userName,
      @NonNull ImageView videoFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.itemLayout = itemLayout;
    this.mediaFlag = mediaFlag;
    this.originContent = originContent;
    this.publishTime = publishTime;
    this.replyButton = replyButton;
    this.toUser = toUser;
    this.userName = userName;
    this.videoFlag = videoFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters, which matters for row views because their
    // size usually comes from the list's parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root and leaves adding it to the caller; a
    // RecyclerView adds its item views itself.
    View root = inflater.inflate(R.layout.comments_item_layout, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID before searching, so after a break id points at the first missing
    // child.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null when no descendant of the row root has this ID.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.media_flag;
      ImageView mediaFlag = ViewBindings.findChildViewById(rootView, id);
      if (mediaFlag == null) {
        break missingId;
      }

      id = R.id.origin_content;
      TextView originContent = ViewBindings.findChildViewById(rootView, id);
      if (originContent == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ImageButton replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.to_user;
      TextView toUser = ViewBindings.findChildViewById(rootView, id);
      if (toUser == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_flag;
      ImageView videoFlag = ViewBindings.findChildViewById(rootView, id);
      if (videoFlag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a LinearLayout.
      return new CommentsItemLayoutBinding((LinearLayout) rootView, avatar, content, itemLayout,
          mediaFlag, originContent, publishTime, replyButton, toUser, userName, videoFlag);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
