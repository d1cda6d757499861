/*
 * Binds the fragment_music layout: a ConstraintLayout root with eleven required children, among
 * them a MusicSeekView, a LightingView, a Guideline, three TextViews and five ImageButtons.
 * inflate creates the tree and hands it to bind. bind resolves each child by id in a fixed order
 * and throws on the first absent one, so any binding it returns holds all eleven views. The views
 * are found once at bind time and kept in final fields, so if a view is later removed or replaced
 * in the tree, its field still points at the old object.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.MusicSeekView;

public final class FragmentMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field name follows the circleSeekBar id, while its type is MusicSeekView from
     * com.bravomex.widget.section.
     */
    @NonNull
    public final MusicSeekView circleSeekBar;

    /**
     * A Guideline is required like the other children, so a layout without one makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton menuBtn;

    /**
     * LightingView comes from com.bravomex.widget and is found by the music_light id like any
     * platform view.
     */
    @NonNull
    public final LightingView musicLight;

    @NonNull
    public final TextView musicName;

    @NonNull
    public final ImageButton musicPlay;

    @NonNull
    public final TextView musicSinger;

    @NonNull
    public final TextView musicTime;

    @NonNull
    public final ImageButton skipNextBtn;

    @NonNull
    public final ImageButton skipPreviousBtn;

    @NonNull
    public final ImageButton styleBtn;

    private FragmentMusicBinding(@NonNull ConstraintLayout rootView,
            @NonNull MusicSeekView circleSeekBar, @NonNull Guideline guideline,
            @NonNull ImageButton menuBtn, @NonNull LightingView musicLight,
            @NonNull TextView musicName, @NonNull ImageButton musicPlay,
            @NonNull TextView musicSinger, @NonNull TextView musicTime,
            @NonNull ImageButton skipNextBtn, @NonNull ImageButton skipPreviousBtn,
            @NonNull ImageButton styleBtn) {
        this.rootView = rootView;
        this.circleSeekBar = circleSeekBar;
        this.guideline = guideline;
        this.menuBtn = menuBtn;
        this.musicLight = musicLight;
        this.musicName = musicName;
        this.musicPlay = musicPlay;
        this.musicSinger = musicSinger;
        this.musicTime = musicTime;
        this.skipNextBtn = skipNextBtn;
        this.skipPreviousBtn = skipPreviousBtn;
        this.styleBtn = styleBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no parent-derived layout params.
     */
    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from it; the
        // manual add below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // Example: if music_light is absent, circleSeekBar, guideline and menu_btn are found
        // first, then id becomes R.id.music_light, the block is left, and the seven remaining
        // lookups never run.
        missingId: {
            id = R.id.circleSeekBar;
            // findChildViewById is generic, so a view of another type under this id fails with
            // ClassCastException here, not with the missing-view exception.
            MusicSeekView circleSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (circleSeekBar == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.menu_btn;
            ImageButton menuBtn = ViewBindings.findChildViewById(rootView, id);
            if (menuBtn == null) {
                break missingId;
            }

            id = R.id.music_light;
            LightingView musicLight = ViewBindings.findChildViewById(rootView, id);
            if (musicLight == null) {
                break missingId;
            }

            id = R.id.music_name;
            TextView musicName = ViewBindings.findChildViewById(rootView, id);
            if (musicName == null) {
                break missingId;
            }

            id = R.id.music_play;
            ImageButton musicPlay = ViewBindings.findChildViewById(rootView, id);
            if (musicPlay == null) {
                break missingId;
            }

            id = R.id.music_singer;
            TextView musicSinger = ViewBindings.findChildViewById(rootView, id);
            if (musicSinger == null) {
                break missingId;
            }

            id = R.id.music_time;
            TextView musicTime = ViewBindings.findChildViewById(rootView, id);
            if (musicTime == null) {
                break missingId;
            }

            id = R.id.skip_next_btn;
            ImageButton skipNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipNextBtn == null) {
                break missingId;
            }

            id = R.id.skip_previous_btn;
            ImageButton skipPreviousBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipPreviousBtn == null) {
                break missingId;
            }

            id = R.id.style_btn;
            ImageButton styleBtn = ViewBindings.findChildViewById(rootView, id);
            if (styleBtn == null) {
                break missingId;
            }

            // All eleven lookups succeeded; the cast requires the layout root to be a
            // ConstraintLayout.
            return new FragmentMusicBinding((ConstraintLayout) rootView, circleSeekBar, guideline,
                    menuBtn, musicLight, musicName, musicPlay, musicSinger, musicTime, skipNextBtn,
                    skipPreviousBtn, styleBtn);
        }
        // Turns the id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
