package com.bravomex.illumihome.forum;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.modules.home.forum.PlayClickListener;
import app.modules.ui.titlebar.TitleBarHelper;

import b.b.a.h_2;
import b.d.a.b.g1;
import b.d.a.b.h2.f0;
import b.d.a.b.m2.d0;
import b.d.a.b.m2.g0;
import b.d.a.b.m2.q;
import b.d.a.b.m2.r;
import b.d.a.b.r0;
import b.d.a.b.s1;
import b.d.a.b.t;
import b.d.a.b.t0;
import b.d.a.b.t1;
import b.d.a.b.u0;
import b.d.a.b.v1;
import b.d.a.b.w1;
import b.d.a.b.x1.a0;
import b.d.a.b.x1.d1;

import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.databinding.FragmentForumVideoBinding;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public class ForumVideoFragment extends BaseFragment {
    public ForumMediaBean media;
    public PlayerView playerView;
    public s1 player;
    public FragmentForumVideoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // media stays null without arguments or without a "video" entry; setupViews handles that
        // case.
        if (getArguments() != null) {
            media = getArguments().getParcelable("video");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.m.g.d(analyticsListener);
            //释放播放器
            s1 releasingPlayer = player;
            releasingPlayer.Z();
            if (g0.a < 21) {
                AudioTrack keepSessionAudioTrack = releasingPlayer.t;
                if (keepSessionAudioTrack != null) {
                    keepSessionAudioTrack.release();
                    releasingPlayer.t = null;
                }
            }
            releasingPlayer.n_2.a(false);
            t1 streamVolumeManager = releasingPlayer.p;
            t1.c_2 volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                // unregisterReceiver throws a RuntimeException if the receiver is not registered.
                // That is logged, and the field is still cleared so it is never unregistered
                // twice.
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    r.c("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            v1 wakeLockManager = releasingPlayer.q;
            wakeLockManager.d = false;
            wakeLockManager.a();
            w1 wifiLockManager = releasingPlayer.r_2;
            wifiLockManager.d = false;
            wifiLockManager.a();
            AudioFocusManager audioFocusManager = releasingPlayer.o_2;
            audioFocusManager.c = null;
            audioFocusManager.a();
            r0 playerImpl = releasingPlayer.e;
            Objects.requireNonNull(playerImpl);
            String playerHash = Integer.toHexString(System.identityHashCode(playerImpl));
            String deviceInfo = g0.e;
            HashSet<String> registeredModules = u0.a;
            String registeredModulesText;
            synchronized (u0.class) {
                registeredModulesText = u0.b;
            }
            Log.i("ExoPlayerImpl", "Release " + playerHash + " [" + "ExoPlayerLib/2.14.0" + "] [" + deviceInfo
                    + "] [" + registeredModulesText + "]");
            //等待内部播放线程释放, 超时则放弃等待
            t0 internalPlayer = playerImpl.h;
            boolean released;
            synchronized (internalPlayer) {
                if (!internalPlayer.z_2 && internalPlayer.i.isAlive()) {
                    ((d0) internalPlayer.h).e(7);
                    long remainingMs = internalPlayer.v;
                    // Re-entering the same monitor is allowed, and wait releases it fully so
                    // another thread can take it and notify. The deadline is fixed once and
                    // remainingMs is recomputed after every wake, so early wakeups never stretch
                    // the total. For example, with v at 500 and a wake after 200, the next wait is
                    // 300.
                    synchronized (internalPlayer) {
                        long deadlineMs = internalPlayer.q.d() + remainingMs;
                        boolean wasInterrupted = false;
                        while (!internalPlayer.z_2 && remainingMs > 0L) {
                            try {
                                internalPlayer.q.c();
                                internalPlayer.wait(remainingMs);
                            } catch (InterruptedException e) {
                                wasInterrupted = true;
                            }
                            remainingMs = deadlineMs - internalPlayer.q.d();
                        }
                        // Interrupts do not cut the wait short; the flag is restored afterwards so
                        // callers can still see it.
                        if (wasInterrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    released = internalPlayer.z_2;
                } else {
                    released = true;
                }
            }
            // Only a release that timed out is reported to listeners here.
            if (!released) {
                q listeners = playerImpl.i;
                listeners.b(11, t.a);
                listeners.a();
            }
            playerImpl.i.c();
            ((d0) playerImpl.f).b_4.removeCallbacksAndMessages(null);
            d1 implCollector = playerImpl.o;
            if (implCollector != null) {
                playerImpl.q.b(implCollector);
            }
            g1 idleInfo = playerImpl.B.g(1);
            playerImpl.B = idleInfo;
            g1 resetInfo = idleInfo.a(idleInfo.c);
            playerImpl.B = resetInfo;
            resetInfo.r = resetInfo.t;
            playerImpl.B.s = 0L;
            d1 analyticsCollector = releasingPlayer.m;
            AnalyticsListener.EventTime eventTime = analyticsCollector.f0();
            analyticsCollector.f.put(1036, eventTime);
            q collectorListeners = analyticsCollector.g;
            a0 releasedEvent = new a0(eventTime);
            d0 handler = (d0) collectorListeners.b;
            Objects.requireNonNull(handler);
            d0.b_2 message = d0.d();
            // 1036 keys both the stored event time and this message, so the two must stay equal.
            message.a = handler.b_4.obtainMessage(1, 1036, 0, releasedEvent);
            message.b();
            releasingPlayer.T();
            Surface ownedSurface = releasingPlayer.v;
            if (ownedSurface != null) {
                // Only a Surface stored on the player is released, and the field is nulled so it
                // cannot be released twice.
                ownedSurface.release();
                releasingPlayer.v = null;
            }
            if (releasingPlayer.K) {
                Objects.requireNonNull(null);
                throw null;
            }
            releasingPlayer.H = Collections.emptyList();
            // With player null, a repeated onDestroy skips this whole block.
            player = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // binding is null from here on. getTitleBarConfig and setupViews dereference it, so they
        // must run between onCreateView and onDetach.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // GLSurfaceView must be told of host pause and resume so its rendering thread stops
            // and restarts; other surface views need nothing.
            if (playerView.f instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.f).onPause();
            }
            player.f(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null) {
            if (playerView.f instanceof GLSurfaceView) {
                ((GLSurfaceView) playerView.f).onResume();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(2131558527, container, false);
        // Same missingId pattern as the posting screen: the exception names the first view not
        // found.
        int missingId = 2131362218;
        FrameLayout playerContainer = (FrameLayout) view.findViewById(2131362218);
        if (playerContainer != null) {
            missingId = 2131362228;
            ViewStub playerStub = (ViewStub) view.findViewById(2131362228);
            if (playerStub != null) {
                missingId = 2131362230;
                ImageButton playButton = (ImageButton) view.findViewById(2131362230);
                if (playButton != null) {
                    missingId = 2131362231;
                    ImageView coverImage = (ImageView) view.findViewById(2131362231);
                    if (coverImage != null) {
                        missingId = 2131362475;
                        TextView durationText = (TextView) view.findViewById(2131362475);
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
    public TitleBarHelper.Config getTitleBarConfig() {
        return TitleBarHelper.getInstance().createConfig(binding.videoContainer);
    }

    @Override
    public void setupViews() {
        if (media == null) {
            binding.durationText.setVisibility(View.VISIBLE);
        } else {
            Context context = getContext();
            Objects.requireNonNull(context);
            h_2<Drawable> req = b.b.a.b_2.f(context
                    .getApplicationContext())
                    .o(media.getFileUrl())
                    .h(2131689494)
                    .m(2131689494);
            req.D(binding.coverImage);
        }

        binding.playButton.setOnClickListener(new PlayClickListener(this));
    }

    public f0 textOutput;
    public AnalyticsListener analyticsListener = new AnalyticsListener() {};
}
