/*
 * Shows the AlbumFile passed as the "file" extra, finishing at once without one. A video inflates
 * the video stub, where a check box plays and pauses it and a frame Glide decodes from the same
 * file fills the background until playback renders. Any other file inflates the image stub and
 * loads into a PhotoView. The back button finishes, and onPause pauses a playing video.
 */
package com.bravomex.camera.album;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.bravomex.camera.R;

import java.io.File;

public class PreviewActivity extends AppCompatActivity {

    public static final int sModeNone = 0;

    public VideoView mVideoView;
    public CheckBox mPlayCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // Key matches the extra AlbumActivity puts when a cell is tapped.
        AlbumFile file = getIntent().getParcelableExtra("file");

        if (file == null) {
            finish();
            return;
        }

        if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
            ViewStub viewStub = findViewById(R.id.album_video_layout);
            View inflate = viewStub.inflate();
            mVideoView = inflate.findViewById(R.id.album_video);
            mPlayCheckBox = inflate.findViewById(R.id.album_video_play);


            // At the end, or on an error, the toggle goes back to play.
            mVideoView.setOnCompletionListener(mp -> mPlayCheckBox.setChecked(false));

            mVideoView.setOnErrorListener((mp, what, extra) -> {
                mPlayCheckBox.setChecked(false);
                // Returning true marks the error handled, so the player shows no default error
                // dialog and does not call the completion listener.
                return true;
            });

            // Once the first frame renders, the preview frame behind it goes.
            mVideoView.setOnInfoListener((mp, what, extra) -> {
                if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mVideoView.setBackground(null);
                }
                // False leaves info events unhandled for any default handling.
                return false;
            });

            mPlayCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    mVideoView.start();
                } else if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                }
            });

            // The path is set before any start, so the first check of the toggle plays this file.
            mVideoView.setVideoPath(file.getMediaPath());

            // Load the video's preview frame into the video view
            // The preview frame comes from the same file as the video itself.
            Glide.with(mVideoView.getContext().getApplicationContext()).asBitmap().load(new File(file.getMediaPath()))
                    .placeholder(R.mipmap.ic_place_holder).error(R.mipmap.ic_place_holder)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mVideoView.setBackground(new BitmapDrawable(getResources(), resource));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // When Glide clears the load, the background falls back to the given
                            // placeholder, which may be null.
                            mVideoView.setBackground(placeholder);
                        }
                    });

        } else {
            ViewStub viewStub = findViewById(R.id.album_image_layout);
            View inflate = viewStub.inflate();
            PhotoView photoView = inflate.findViewById(R.id.album_photo);
            Glide.with(photoView).load(new File(file.getMediaPath())).into(photoView);
        }

        findViewById(R.id.album_preview_back).setOnClickListener(v -> finish());

    }

    @Override
    public void onPause() {
        super.onPause();
        // The video view stays null for images and when the screen finished early.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
