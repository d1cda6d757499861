/*
 * Gives typed access to one forum list row: avatar, user name, time, content text, an
 * ImageGridView, and read, like and comment counts, inside a LinearLayout root. The inflate
 * overloads pass the row root to bind. bind resolves the eight children in order and builds the
 * object, or throws an exception that names the first absent ID. The root is private and is
 * reached only through getRoot.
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
import com.bravomex.widget.ImageGridView;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ForumItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView content;

  /**
   * ImageGridView found under image_grid; bind checks only its type and ID.
   */
  @NonNull
  public final ImageGridView imageGrid;

  @NonNull
  public final TextView likeCount;

  /**
   * Found under read_count, next to the like and comment counts.
   */
  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  /**
   * Private, so rows are built only through bind, which checks each view before calling this.
   */
  private ForumItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView commentCount, @NonNull TextView content, @NonNull ImageGridView imageGrid,
      @NonNull TextView likeCount, @NonNull TextView readCount, @NonNull TextView time,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentCount = commentCount;
    this.content = content;
    this.imageGrid = imageGrid;
    this.likeCount = likeCount;
    this.readCount = readCount;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root; a RecyclerView attaches item
    // views itself.
    View root = inflater.inflate(R.layout.forum_item_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves the first missing child's ID in it.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null when no descendant of the row has this ID.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_grid;
      ImageGridView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ForumItemLayoutBinding((LinearLayout) rootView, avatar, commentCount, content,
          imageGrid, likeCount, readCount, time, userName);
    }
    // The failing ID's resource name, such as one ending in id/read_count, becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
