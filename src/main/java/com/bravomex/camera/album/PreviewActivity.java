package com.bravomex.camera.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import b.b.a.h_2;
import b.b.a.b_2;
import b.b.a.s.d_2;
import common.config.album.core.AlbumConfig;
import common.gallery.album.core.OnPlayCheckedListener;
import common.gallery.album.core.PreviewBackListener;
import common.gallery.album.core.VideoCompletionListener;
import common.gallery.album.core.VideoErrorListener;
import common.gallery.album.core.VideoInfoListener;
import common.gallery.media.image.loader.GlideImageLoader;
import common.gallery.media.image.loader.VideoPreviewTarget;

import com.github.chrisbanes.photoview.PhotoView;
import com.bravomex.camera.R;

/**
 * Shows one AlbumFile from the "file" extra: videos in a VideoView with a play toggle, anything
 * else in a PhotoView.
 */
public class PreviewActivity extends AppCompatActivity {

    public static final int sModeNone = 0;

    public VideoView mVideoView;
    public CheckBox mPlayCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        AlbumFile file = getIntent().getParcelableExtra("file");

        // Without the extra the screen closes at once; return skips all view setup.
        if (file == null) {
            finish();
            return;
        }

        // Media type 2 is a video
        if (file.getMediaType() == 2) {
            // Only one of the two stubs is inflated, so mVideoView stays null for images.
            ViewStub viewStub = findViewById(R.id.album_video_layout);
            View inflate = viewStub.inflate();
            mVideoView = inflate.findViewById(R.id.album_video);
            mPlayCheckBox = inflate.findViewById(R.id.album_video_play);


            mVideoView.setOnCompletionListener(new VideoCompletionListener(this));

            mVideoView.setOnErrorListener(new VideoErrorListener(this));

            mVideoView.setOnInfoListener(new VideoInfoListener(this));

            mPlayCheckBox.setOnCheckedChangeListener(new OnPlayCheckedListener(this));

            GlideImageLoader imageLoader = (GlideImageLoader) AlbumConfig.getInstance().imageLoader;
            Uri uri = imageLoader.getUri(this, file);
            mVideoView.setVideoURI(uri);

            // Load the video's preview frame into the video view
            GlideImageLoader thumbnailLoader = (GlideImageLoader) AlbumConfig.getInstance().imageLoader;
            // The preview frame comes from the same loader and URI as the video itself.
            Uri thumbnailUri = thumbnailLoader.getUri(mVideoView.getContext(), file);
            h_2 request = (h_2) ((h_2) b_2.f(mVideoView.getContext().getApplicationContext()).l().F(thumbnailUri)
                    .h(2131689494)).m(2131689494);
            request.C(new VideoPreviewTarget(thumbnailLoader, mVideoView), null, request, d_2.a);

        } else {
            ViewStub viewStub = findViewById(R.id.album_image_layout);
            View inflate = viewStub.inflate();
            PhotoView photoView = inflate.findViewById(R.id.album_photo);
            GlideImageLoader imageLoader = (GlideImageLoader) AlbumConfig.getInstance().imageLoader;
            imageLoader.displayImage(photoView, file);
        }

        findViewById(R.id.album_preview_back).setOnClickListener(new PreviewBackListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers image previews, where no VideoView exists. Playback is paused only
        // if it is running.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }
}
