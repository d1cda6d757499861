/*
 * Binds the fragment_music_section layout: a ConstraintLayout root with thirteen required
 * children, including a Guideline, a LightingView, a PieView, a Material Slider, four TextViews
 * and five ImageButtons. inflate builds the tree and passes it to bind. bind looks the children up
 * by id in a fixed order and either returns a binding whose final fields are all set, or throws
 * naming the first id it could not find. Several ids, such as menu_btn, music_light and style_btn,
 * also appear in FragmentMusicBinding; that causes no clash, because each lookup searches only
 * beneath the root it is given.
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

import com.google.android.material.slider.Slider;
import com.bravomex.illumihome.R;
import com.bravomex.widget.LightingView;
import com.bravomex.widget.section.PieView;

public final class FragmentMusicSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required like every other child, so a layout without this Guideline makes bind throw.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton menuBtn;

    @NonNull
    public final TextView musicEndTime;

    @NonNull
    public final LightingView musicLight;

    @NonNull
    public final TextView musicName;

    /**
     * PieView comes from com.bravomex.widget.section and is found by the music_pie id.
     */
    @NonNull
    public final PieView musicPie;

    @NonNull
    public final ImageButton musicPlay;

    @NonNull
    public final TextView musicSinger;

    /**
     * Material Components Slider, looked up by the music_slider id.
     */
    @NonNull
    public final Slider musicSlider;

    @NonNull
    public final TextView musicStartTime;

    @NonNull
    public final ImageButton skipNextBtn;

    @NonNull
    public final ImageButton skipPreviousBtn;

    @NonNull
    public final ImageButton styleBtn;

    private FragmentMusicSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageButton menuBtn,
            @NonNull TextView musicEndTime, @NonNull LightingView musicLight,
            @NonNull TextView musicName, @NonNull PieView musicPie,
            @NonNull ImageButton musicPlay, @NonNull TextView musicSinger,
            @NonNull Slider musicSlider, @NonNull TextView musicStartTime,
            @NonNull ImageButton skipNextBtn, @NonNull ImageButton skipPreviousBtn,
            @NonNull ImageButton styleBtn) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.menuBtn = menuBtn;
        this.musicEndTime = musicEndTime;
        this.musicLight = musicLight;
        this.musicName = musicName;
        this.musicPie = musicPie;
        this.musicPlay = musicPlay;
        this.musicSinger = musicSinger;
        this.musicSlider = musicSlider;
        this.musicStartTime = musicStartTime;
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
     * Delegates with a null parent and no attaching, so the root comes back detached.
     */
    @NonNull
    public static FragmentMusicSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params during inflation; the root is added below only when
        // asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_music_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSectionBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // Lookups follow the field order from guideline to style_btn: with music_pie missing, the
        // five earlier views are found, then id is R.id.music_pie at the break and the seven later
        // ids are never searched.
        missingId: {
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

            id = R.id.music_end_time;
            TextView musicEndTime = ViewBindings.findChildViewById(rootView, id);
            if (musicEndTime == null) {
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

            id = R.id.music_pie;
            PieView musicPie = ViewBindings.findChildViewById(rootView, id);
            if (musicPie == null) {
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

            id = R.id.music_slider;
            // The generic lookup casts to Slider at this assignment, so a view of another type
            // under music_slider throws ClassCastException instead of breaking out.
            Slider musicSlider = ViewBindings.findChildViewById(rootView, id);
            if (musicSlider == null) {
                break missingId;
            }

            id = R.id.music_start_time;
            TextView musicStartTime = ViewBindings.findChildViewById(rootView, id);
            if (musicStartTime == null) {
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

            // Reached only when all thirteen lookups succeed; the cast requires the layout root to
            // be a ConstraintLayout.
            return new FragmentMusicSectionBinding((ConstraintLayout) rootView, guideline, menuBtn,
                    musicEndTime, musicLight, musicName, musicPie, musicPlay, musicSinger,
                    musicSlider, musicStartTime, skipNextBtn, skipPreviousBtn, styleBtn);
        }
        // Resolves the id left by the failed lookup into its full resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
