/*
 * Supplies the pages of a post's media pager, making one fragment per media item. Items with a
 * video type get a video fragment, and all others get an image fragment. Each item is passed
 * through the fragment arguments under the key that fragment reads. The page count is the size of
 * the list given to the constructor.
 */
package com.bravomex.illumihome.forum;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ForumPostMediaAdapter extends FragmentStateAdapter {
    public final List<ForumMediaBean> mediaList;

    public ForumPostMediaAdapter(@NonNull FragmentActivity fragmentActivity, List<ForumMediaBean> data) {
        super(fragmentActivity);
        mediaList = data;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The item is read from the list when the page is created, so the list must still hold
        // that position at that time.
        ForumMediaBean postMedia = mediaList.get(position);
        Fragment fragment;
        Bundle bundle;
        //如果为视频数据则创建视频Fragment，否则创建图片Fragment
        if (postMedia.isVideo()) {
            fragment = new ForumVideoFragment();
            bundle = new Bundle();
            //传入视频数据
            bundle.putParcelable("video", postMedia);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            fragment = new ForumImageFragment();
            bundle = new Bundle();
            bundle.putParcelable("image", postMedia);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

}
