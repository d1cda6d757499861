/*
 * Shows one forum video as a cover image with a play button, and creates the ExoPlayer only when
 * play is first tapped. onCreate reads the video from the "video" argument and getRoot builds the
 * binding. onInitialize loads the cover and wires the button. play inflates the controller stub
 * once and reuses the same player afterwards. onPause stops playback, onResume resumes only the
 * view and does not restart playback, onDestroy releases the player, and onDetach drops the
 * binding.
 */
package com.bravomex.illumihome.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.PlayerView;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.databinding.FragmentForumVideoBinding;
import com.bravomex.illumihome.databinding.PlayControllerLayoutBinding;
import com.bravomex.widget.loading.LoadingHelper;

import java.util.Objects;

public class ForumVideoFragment extends BaseFragment {
    public ForumMediaBean media;
    /**
     * playerView and player are created together in play. onDestroy clears only player.
     */
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public FragmentForumVideoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // media stays null without arguments or without a "video" entry; onInitialize handles that
        // case.
        if (getArguments() != null) {
            media = getArguments().getParcelable("video");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before release so it receives no further events.
        if (player != null) {
            //释放播放器
            player.removeAnalyticsListener(analyticsListener);
            player.release();
            player = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // binding is null from here on. initLoadingHelper and onInitialize dereference it, so they
        // must run between onCreateView and onDetach.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // A GLSurfaceView must be told of host pause and resume so its rendering thread stops
            // and restarts; PlayerView does that for its surface view.
            playerView.onPause();
            // player is non-null here because play sets it together with playerView, and onPause
            // comes before onDestroy.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public View getRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated against the container for layout parameters but not attached to it.
        View view = inflater.inflate(R.layout.fragment_forum_video, container, false);
        int missingId = R.id.player_container;
        FrameLayout playerContainer = view.findViewById(R.id.player_container);
        if (playerContainer != null) {
            missingId = R.id.controller_stub;
            ViewStub playerStub = view.findViewById(R.id.controller_stub);
            if (playerStub != null) {
                missingId = R.id.play_button;
                ImageButton playButton = view.findViewById(R.id.play_button);
                if (playButton != null) {
                    missingId = R.id.cover_image;
                    ImageView coverImage = view.findViewById(R.id.cover_image);
                    if (coverImage != null) {
                        missingId = R.id.duration_text;
                        TextView durationText = view.findViewById(R.id.duration_text);
                        if (durationText != null) {
                            FrameLayout root = (FrameLayout) view;
                            binding = new FragmentForumVideoBinding(root, playerContainer, playerStub, playButton,
                                    coverImage, durationText, root);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LoadingHelper.Holder initLoadingHelper() {
        return LoadingHelper.getDefault().wrap(binding.playerContainer);
    }

    @Override
    public void onInitialize() {
        // Without media, the duration text is shown and no cover is loaded. The play button is
        // still wired, but play returns at once.
        if (media == null) {
            binding.durationText.setVisibility(View.VISIBLE);
        } else {
            Context context = getContext();
            // Throws if the fragment is not attached to a context.
            Objects.requireNonNull(context);
            // Glide is given the application context, so the load follows the app's lifecycle
            // rather than this fragment's.
            Glide.with(context
                    .getApplicationContext())
                    .load(media.getFileUrl())
                    .placeholder(R.mipmap.ic_place_holder)
                    .error(R.mipmap.ic_place_holder)
                    .into(binding.coverImage);
        }

        binding.playButton.setOnClickListener(v -> play());
    }

    /**
     * Shows the player from the controller stub and plays the video's file URL.
     */
    public final void play() {
        if (media == null) {
            return;
        }
        if (playerView == null) {
            // A ViewStub can be inflated only once. The null check keeps this block to the first
            // tap, so a second tap goes straight to the visibility changes and setPlayWhenReady.
            playerView = PlayControllerLayoutBinding.bind(binding.controllerStub.inflate()).playerView;
            player = new SimpleExoPlayer.Builder(requireContext()).build();
            player.addAnalyticsListener(analyticsListener);
            playerView.setPlayer(player);
            // The same file URL serves as both the cover image and the playback source.
            player.setMediaItem(MediaItem.fromUri(media.getFileUrl()));
            player.prepare();
        }
        binding.coverImage.setVisibility(View.GONE);
        binding.playButton.setVisibility(View.GONE);
        player.setPlayWhenReady(true);
    }

    public TextOutput textOutput;
    /**
     * All AnalyticsListener methods have default bodies, so this instance overrides nothing. It is
     * the object that play registers and onDestroy removes.
     */
    public AnalyticsListener analyticsListener = new AnalyticsListener() {};
}
