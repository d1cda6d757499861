/*
 * Turns a list of ForumBean posts into RecyclerView rows showing the author, text, time, read,
 * like and comment counts, and an image grid of the post's files. Holders are built by
 * createForumViewHolder, which fixes the grid's column layout from the list size at that moment.
 * onBindViewHolder then fills each holder from the bean at its position. Taps on the row or its
 * image grid reach a ForumItemListener with the adapter position, and formatCount shortens large
 * counts for display.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ImageGridView;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class ForumAdapter extends RecyclerView.Adapter<ForumAdapter.ForumViewHolder> {
    public final List<ForumBean> forums;
    /**
     * Application context from the first parent seen, used for Glide and string lookups when
     * binding.
     */
    public Context context;
    public ForumItemListener listener;

    public ForumAdapter(List<ForumBean> forums) {
        this.forums = forums;
    }

    @NonNull
    public ForumViewHolder createForumViewHolder(@NonNull ViewGroup parent) {
        if (context == null) {
            context = parent.getContext().getApplicationContext();
        }
        // The grid layout is fixed when the holder is made: exactly 4 posts at that moment give
        // 2-column holders, and any other size gives 3 columns. Recycled holders keep their layout
        // even if the list size changes later.
        return new ForumViewHolder(
                LayoutInflater.from(parent.getContext()), parent, forums.size() == 4
        );
    }

    @NonNull
    @Override
    public ForumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createForumViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ForumViewHolder holder, int position) {
        ForumBean bean = forums.get(position);
        Glide.with(context)
                .load(bean.getUser().getHeadPhotoUrl())
                .placeholder(R.mipmap.profile_default_avatar)
                .error(R.mipmap.profile_default_avatar)
                .into(holder.avatar);
        holder.userName.setText(bean.getUser().getNickname());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getPublishTime());
        // Example: a read count of "12345" shows as "12.3k" followed by the forum_read_count
        // string.
        holder.readCount.setText(String.format("%s %s", formatCount(bean.getRead()),
                context.getString(R.string.forum_read_count)));
        holder.likeCount.setText(formatCount(bean.getLike()));
        holder.commentCount.setText(formatCount(bean.getComment()));
        // getFiles never returns null, so an absent file list hides the grid instead of throwing.
        holder.imageGrid.setVisibility(bean.getFiles().size() == 0 ? View.GONE : View.VISIBLE);
        // A new MediaGridAdapter is attached on every bind, so a recycled row shows only the
        // current post's files.
        holder.imageGrid.setAdapter(new MediaGridAdapter(bean.getFiles()));
    }

    @Override
    public int getItemCount() {
        return forums.size();
    }

    public void  setOnForumItemClickListener(ForumItemListener listener) {
        this.listener = listener;
    }

    /**
     * A count as shown in a row: up to 9999 as is, then in thousands ("12.3k") and millions
     * ("1.2m"). A missing or unreadable count shows as given, or "0" when null.
     */
    public static String formatCount(String count) {
        long value;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so both cases land in the catch.
            value = Long.parseLong(count);
        } catch (NumberFormatException e) {
            return count == null ? "0" : count;
        }
        // Values below 10000, negatives included, are printed whole: 9999 stays "9999".
        if (value < 10000) {
            return String.valueOf(value);
        }
        // Locale.ROOT keeps a dot as the decimal separator in any locale. 12345 becomes 12.345 and
        // prints "12.3k"; 1234567 becomes 1.234567 and prints "1.2m".
        return value < 1000000 ? String.format(Locale.ROOT, "%.1fk", value / 1000f)
                : String.format(Locale.ROOT, "%.1fm", value / 1000000f);
    }

    /**
     * Taps on a row or on its pictures open the post at that position.
     */
    public interface ForumItemListener {
        void onItemClick(int position);
    }

    public class ForumViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public TextView content;
        public TextView time;
        public TextView readCount;
        public TextView likeCount;
        public TextView commentCount;
        public ImageGridView imageGrid;

        public ForumViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                               boolean narrow) {
            super(inflater.inflate(R.layout.forum_item_layout, parent, false));
            avatar = itemView.findViewById(R.id.avatar);
            userName = itemView.findViewById(R.id.user_name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            readCount = itemView.findViewById(R.id.read_count);
            likeCount = itemView.findViewById(R.id.like_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            imageGrid = itemView.findViewById(R.id.image_grid);
            imageGrid.setNestedScrollingEnabled(false);
            if (narrow) {
                imageGrid.setNumColumns(2);
                imageGrid.setStretchMode(GridView.NO_STRETCH);
            } else {
                imageGrid.setNumColumns(3);
                imageGrid.setStretchMode(GridView.STRETCH_SPACING);
            }
            // Grid taps go to the same handler as row taps, so both open the post.
            imageGrid.setOnGridViewClickListener(this::openPost);
            itemView.setOnClickListener(v -> openPost());
        }

        /**
         * Reads the adapter's listener at tap time; nothing happens while none is set.
         */
        private void openPost() {
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }
}
