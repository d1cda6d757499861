/*
 * Supplies a grid with one ImageView per picture or video of a post, showing each item's thumbnail
 * URL through Glide. The adapter keeps the caller's list by reference, so count and items follow
 * that list. After the list changes, the grid still needs the usual adapter change notification to
 * redraw.
 */
package com.bravomex.illumihome.forum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravomex.illumihome.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Thumbnails of a post's pictures and videos for the forum row's grid.
 */
public class MediaGridAdapter extends BaseAdapter {
    private final List<ForumMediaBean> media;

    public MediaGridAdapter(List<ForumMediaBean> media) {
        this.media = media;
    }

    @Override
    public int getCount() {
        // Counts the shared list directly, so an empty list gives an empty grid.
        return media.size();
    }

    @Override
    public ForumMediaBean getItem(int position) {
        return media.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when the grid passes one in, otherwise inflates the item layout.
        // The layout's root view must be an ImageView or the cast fails.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_image_item_layout, parent, false));
        // Loads with the application context rather than the parent's. The placeholder shows until
        // the thumbnail arrives, and a recycled ImageView simply gets the new item's request.
        Glide.with(parent.getContext().getApplicationContext())
                .load(getItem(position).getThumbUrl())
                .placeholder(R.mipmap.ic_place_holder)
                .into(image);
        return image;
    }
}
