/*
 * Pager adapter that renders each File either as an image page, loaded with Glide from its
 * absolute path, or as a video page, where a VideoView is given a file URI. The list is held by
 * reference, so the owner changes it and sends the notifications. The payload bind is how the
 * activity controls playback: an integer payload resumes the VideoView, and when the payload
 * equals the bound position the URI is set again and playback starts.
 */
package com.bravomex.illumihome.device.control.control;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;

import java.io.File;
import java.util.List;

public class MediaFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is shared with the caller, not owned; its contents change outside this class.
     */
    private final List<File> files;

    private Context mContext;

    public MediaFileAdapter(List<File> files) {
        this.files = files;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The application context is kept for Glide, so image loads follow the application
        // lifecycle rather than the activity's.
        mContext = parent.getContext().getApplicationContext();
        // View type 0 is an image, anything else is a video, matching getItemViewType.
        if (viewType == 0) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_image_item_layout, parent, false));
        } else {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_video_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ImageViewHolder ivh = (ImageViewHolder) holder;
            Glide.with(mContext).load(files.get(position).getAbsolutePath()).into(ivh.imageView);
        } else {
            VideoViewHolder vvh = (VideoViewHolder) holder;
            Uri uri = Uri.fromFile(files.get(position));
            vvh.videoView.setVideoURI(uri);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, a full bind takes place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The first payload is the page index the activity has just selected.
            int each = (int) payloads.get(0);
            VideoViewHolder vvh = (VideoViewHolder) holder;
            vvh.videoView.resume();
            // A match means this page became the selected one. For example, selecting page 3 sends
            // payload 3 to item 3, which reloads and starts, while item 2 also gets payload 3 and
            // is only resumed.
            if (each == position) {
                Uri uri = Uri.fromFile(files.get(position));
                vvh.videoView.setVideoURI(uri);
                vvh.videoView.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only names ending in .jpg are images; every other file, mp4 included, is treated as a
        // video.
        return files.get(position).getName().endsWith(".jpg") ? 0 : 1;
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.videoView);
        }
    }
}
