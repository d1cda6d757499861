/*
 * Shows the media chosen for a new post in a grid, with an add slot after them while fewer than
 * maxCount are chosen. The images list is shared with its owner, so deletions here and additions
 * made elsewhere change the same list, and each change is followed by notifyDataSetChanged. Taps
 * on any cell go to one OnItemClickListener, which tells the add slot from a chosen file by
 * comparing the position with images.size().
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.camera.album.AlbumFile;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.utils.image.ImageRequestOptions;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 发表帖子时, 选择的照片/视频列表
 */
public class PostedImageAdapter extends RecyclerView.Adapter {
    //选择照片, 视频的最大数量
    public final int maxCount;
    public final List<AlbumFile> images;
    public Context context;
    public OnItemClickListener itemClickListener;

    public PostedImageAdapter(int maxCount, List<AlbumFile> images) {
        this.maxCount = maxCount;
        this.images = images;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @NonNull
    public ImageViewHolder createViewHolder(@NonNull ViewGroup parent) {
        if (context == null) {
            // Cached from the first parent and reused for Glide loads in onBindViewHolder.
            context = parent.getContext();
        }

        //inflate view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.posted_image_item_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        //未达到最大数量时, 多出一项用于添加
        if (images.size() < maxCount) {
            // With maxCount 9, for example, four files give five cells; at nine files the add slot
            // is gone.
            return images.size() + 1;
        }
        return images.size();
    }

    /**
     * 绑定数据，到视图
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        //位置等于已选数量时, 即为添加照片/视频视图
        if (position == images.size()) {
            holder.videoIcon.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.ic_add_media);
        } else {
            AlbumFile albumFile = images.get(position);
            // Media type TYPE_VIDEO marks a video, the same value submitPost uses to choose the
            // video MIME type.
            holder.videoIcon.setVisibility(albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? View.VISIBLE : View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext())
                    .load(new File(albumFile.getMediaPath()))
                    .apply(ImageRequestOptions.roundedCropTransform())
                    .into(holder.image);

        }

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView videoIcon;
        public ImageButton deleteButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.posted_image);
            videoIcon = itemView.findViewById(R.id.play_video_btn);
            deleteButton = itemView.findViewById(R.id.delete_image_button);

            // Listeners are attached once per holder and read its position when clicked.
            deleteButton.setOnClickListener(v -> {
                // Removing shifts later items down. The full refresh redraws them and brings the
                // add slot back once the count drops below maxCount.
                images.remove(getAdapterPosition());
                notifyDataSetChanged();
            });
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position passed on equals images.size() when the add slot is tapped.
                    itemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The position is images.size() for the add slot.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
