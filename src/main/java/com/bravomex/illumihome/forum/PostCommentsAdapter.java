/*
 * Binds a list of comments into rows showing the author's avatar, nickname, formatted content and
 * publish time, through the hooks of BaseAdapterWithEmpty. Every data row reports view type 2, and
 * bindItemView fills only that type. Taps go to one OnCommentClickListener: a tap on the row calls
 * onReply, a tap on the like button calls onItemClick, and both pass the holder's adapter
 * position.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseAdapterWithEmpty;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论Adapter
 */
public class PostCommentsAdapter extends BaseAdapterWithEmpty {
    /**
     * Kept by reference; whoever changes the list must notify the adapter.
     */
    public final List<CommentsBean> comments;//comment data list
    //评论列表点击
    public OnCommentClickListener itemClickListener;
    /**
     * Taken as the application context from the first parent and then reused for every Glide load.
     */
    public Context context;

    public PostCommentsAdapter(List<CommentsBean> data) {
        comments = data;
    }

    @Override
    public int getDataCount() {
        return comments.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        // The same type for every position, which bindItemView checks before casting the holder.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext().getApplicationContext();
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_comments_item_layout, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == 2) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            CommentsBean comment = comments.get(position);
            Glide.with(context)
                    .load(comment.getFromUser().getHeadPhotoUrl())
                    .placeholder(R.mipmap.profile_default_avatar)
                    .into(commentViewHolder.avatar);
            // getFromUser must be non-null for every comment, since both the avatar and the
            // nickname read it.
            commentViewHolder.nicknameView.setText(comment.getFromUser().getNickname());
            commentViewHolder.contentView.setText(comment.getSpannedContent());
            commentViewHolder.timeView.setText(comment.getPublishTime());
        }
    }

    @Override
    public void partialBindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType) {

    }

    /**
     * Item click listener
     */
    public void setOnItemClickListener(OnCommentClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A non-static inner class, so its click lambdas read the adapter's current itemClickListener
     * when tapped.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nicknameView;
        public TextView contentView;
        public TextView timeView;
        public ImageButton likeButton;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_avatar);
            nicknameView = itemView.findViewById(R.id.user_nickname);
            contentView = itemView.findViewById(R.id.comment_content);
            likeButton = itemView.findViewById(R.id.like_button);
            timeView = itemView.findViewById(R.id.comment_time);

            // These listeners are created once per holder, not per bind, and read the holder's
            // position when clicked. A tap on the comment answers it.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was
                    // removed before layout; the listener receives that value as it is.
                    itemClickListener.onReply(getAdapterPosition());
                }
            });
            likeButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnCommentClickListener {
        void onReply(int position);

        void onItemClick(int position);
    }
}
