/*
 * Gives typed access to one post comment row: avatar, nickname, content, time and a like button,
 * inside a LinearLayout root. The inflate overloads pass the row root to bind. bind resolves the
 * five children in order and builds the object, or throws an exception naming the first ID it
 * could not find. The root is private and is reached through getRoot.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class PostCommentsItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentTime;

  /**
   * An ImageButton found under like_button, unlike the CheckedTextView with that ID in the post
   * detail layout.
   */
  @NonNull
  public final ImageButton likeButton;

  /**
   * CircleImageView found under user_avatar.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userNickname;

  /**
   * Private, so rows are built only by bind once every child exists.
   */
  private PostCommentsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView commentTime,
      @NonNull ImageButton likeButton, @NonNull CircleImageView userAvatar,
      @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentTime = commentTime;
    this.likeButton = likeButton;
    this.userAvatar = userAvatar;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCommentsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root; the list adds item views itself.
    View root = inflater.inflate(R.layout.post_comments_item_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it names the first missing child.
    missingId: {
      id = R.id.comment_content;
      // findChildViewById returns null when no descendant of the row has this ID.
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.like_button;
      ImageButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row root is not a LinearLayout.
      return new PostCommentsItemLayoutBinding((LinearLayout) rootView, commentContent, commentTime,
          likeButton, userAvatar, userNickname);
    }
    // getResourceName turns the failing ID into a readable name, such as one ending in
    // id/user_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
