/*
 * Shows one image of a post's media in a pager page. The media item comes in through the fragment
 * arguments under "image", and onInitialize loads it into the image view with Glide, or shows a
 * placeholder when no item was given. getRoot must fill binding before onInitialize uses it.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.databinding.FragmentForumImageBinding;
import com.bravomex.widget.loading.LoadingHelper;
import com.bumptech.glide.Glide;

import java.util.Objects;

/**
 * 帖子轮播图片Fragment
 *
 */
public class ForumImageFragment extends BaseFragment {

    public FragmentForumImageBinding binding;
    public ForumMediaBean media;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // ForumPostMediaAdapter stores image items under this same "image" key.
            media = getArguments().getParcelable("image");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // binding is cleared once the fragment detaches, so it must not be used after that.
        binding = null;
    }

    @NonNull
    @Override
    public View getRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_forum_image, container, false);
        int id = R.id.picture_image;
        ImageView pictureImage = root.findViewById(id);
        if (pictureImage == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        FragmentForumImageBinding binding = new FragmentForumImageBinding((FrameLayout) root, pictureImage);
        this.binding = binding;
        return root;
    }

    @NonNull
    @Override
    public LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(binding.pictureImage);
    }

    @Override
    public void onInitialize() {
        // With no media item, the placeholder is shown and no image is requested.
        if (media == null) {
            binding.pictureImage.setImageResource(R.mipmap.ic_place_holder);
        } else {
            Context context = getContext();
            // requireNonNull throws if the fragment is no longer attached, because Glide needs a
            // context.
            Objects.requireNonNull(context);
            // 第三方网络图片加载库
            Glide.with(context.getApplicationContext()).load(media.getFileUrl()).placeholder(R.mipmap.ic_place_holder).error(R.mipmap.ic_place_holder).into(binding.pictureImage);
        }
    }

}
