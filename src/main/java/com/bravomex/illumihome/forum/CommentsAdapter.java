/*
 * Turns the shared list of CommentsBean into comment rows for a RecyclerView by implementing the
 * data hooks of BaseAdapterWithEmpty. Every data row has item type 2 and a CommentViewHolder.
 * Binding loads the avatar and the first file with Glide and fills the texts. Row and reply-button
 * clicks are forwarded by position to a CommentsClickListener, which the activity uses to open the
 * post or start a reply.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseAdapterWithEmpty;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends BaseAdapterWithEmpty {
    /**
     * Keeps the caller's list instance rather than a copy, so changes the caller makes show after
     * a notify call.
     */
    public final List<CommentsBean> comments;
    public CommentsClickListener listener;
    /**
     * Set lazily from the first parent's application context, and used for the Glide loads in
     * bindItemView.
     */
    public Context context;

    public CommentsAdapter(List<CommentsBean> comments) {
        this.comments = comments;
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder viewHolder, int position, int itemType) {
        // Acts only on type 2, the one type getDataItemViewType returns for data rows.
        if (itemType == 2) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            CommentsBean bean = comments.get(position);
            Glide.with(context)
                    .load(bean.getFromUser().getHeadPhotoUrl())
                    .placeholder(R.mipmap.profile_default_avatar)
                    .into(holder.avatar);
            // Every comment shown must have a non-null from_user, since it is dereferenced here;
            // to_user may be null for a comment that is not a reply.
            holder.userName.setText(bean.getFromUser().getNickname());
            holder.publishTime.setText(bean.getPublishTime());
            holder.content.setText(bean.getContent());
            holder.originContent.setText(bean.getOriginContent());
            // A comment with a to_user shows "@" followed by that user's nickname. Otherwise the
            // field is set to "", so a reused row does not keep an old name.
            holder.toUserName.setText(bean.getToUser() == null
                    ? "" : String.format("@%s", bean.getToUser().getNickname()));
            // mediaFlag is shown whenever there is a first file and gets that file's URL.
            // videoFlag is shown only when that file is a video. With no file the URL is "" and
            // mediaFlag is hidden.
            holder.mediaFlag.setVisibility(bean.getFileVisibility());
            holder.videoFlag.setVisibility(bean.getMediaVisibility());
            Glide.with(context)
                    .load(bean.getFirstFileUrl())
                    .placeholder(R.mipmap.profile_default_avatar)
                    .into(holder.mediaFlag);
        }
    }

    @Override
    public void partialBindItemView(RecyclerView.ViewHolder viewHolder, int position, int itemType) {

    }

    @Override
    public int getDataItemViewType(int position) {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemType) {
        // Captured when the first holder is created, which RecyclerView does before any bind, so
        // bindItemView always finds a context.
        if (context == null) {
            context = parent.getContext().getApplicationContext();
        }
        return new CommentViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comments_item_layout, parent, false));
    }

    @Override
    public int getDataCount() {
        return comments.size();
    }

    public void setOnCommentsClickListener(CommentsClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner, non-static class, so its click handlers read the adapter's current listener at
     * click time. A listener set after rows exist still receives clicks.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public TextView publishTime;
        public ImageButton replyButton;
        public TextView content;
        public TextView originContent;
        public TextView toUserName;
        public ImageView mediaFlag;
        public ImageView videoFlag;

        public View itemLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            userName = itemView.findViewById(R.id.user_name);
            publishTime = itemView.findViewById(R.id.publish_time);
            replyButton = itemView.findViewById(R.id.reply_button);
            content = itemView.findViewById(R.id.content);
            originContent = itemView.findViewById(R.id.origin_content);
            toUserName = itemView.findViewById(R.id.to_user);
            mediaFlag = itemView.findViewById(R.id.media_flag);
            videoFlag = itemView.findViewById(R.id.video_flag);
            itemLayout = itemView.findViewById(R.id.item_layout);
            // getAdapterPosition is the row's current position in the adapter, which the listener
            // uses to index the comments list.
            this.itemLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openPost(getAdapterPosition());
                }
            });
            replyButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.reply(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Row taps open the comment's post; the reply button answers the comment.
     */
    public interface CommentsClickListener {
        void openPost(int viewHolderPosition);

        void reply(int viewHolderPosition);
    }
}
