/*
 * Binds the fragment_mall layout, a FrameLayout root holding a RecyclerView, an ImageView, a
 * nested FrameLayout and a SmartRefreshLayout. inflate builds the tree from R.layout.fragment_mall
 * and passes it to bind. bind checks the four ids in turn and returns a binding only when every
 * one is found. Otherwise it throws naming the first missing id, so callers never see a binding
 * with a null field.
 */
package com.bravomex.illumihome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravomex.illumihome.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView mallList;

    @NonNull
    public final ImageView mallNationalFlag;

    /**
     * A FrameLayout found by id, distinct from the FrameLayout root, which bind takes from its
     * argument rather than from a lookup.
     */
    @NonNull
    public final FrameLayout mallNationalFlagBtn;

    @NonNull
    public final SmartRefreshLayout mallRefresh;

    private FragmentMallBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mallList,
            @NonNull ImageView mallNationalFlag, @NonNull FrameLayout mallNationalFlagBtn,
            @NonNull SmartRefreshLayout mallRefresh) {
        this.rootView = rootView;
        this.mallList = mallList;
        this.mallNationalFlag = mallNationalFlag;
        this.mallNationalFlagBtn = mallNationalFlagBtn;
        this.mallRefresh = mallRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent and no attaching.
     */
    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; attaching happens on the next step,
        // and only when asked.
        View root = inflater.inflate(R.layout.fragment_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that the first missing view can be reported.
        int id;
        // Order is mall_list, mall_national_flag, mall_national_flag_btn, mall_refresh: if only
        // mall_refresh is missing, the first three are found, then id is R.id.mall_refresh and
        // that is the name reported.
        missingId: {
            id = R.id.mall_list;
            RecyclerView mallList = ViewBindings.findChildViewById(rootView, id);
            if (mallList == null) {
                break missingId;
            }

            id = R.id.mall_national_flag;
            ImageView mallNationalFlag = ViewBindings.findChildViewById(rootView, id);
            if (mallNationalFlag == null) {
                break missingId;
            }

            id = R.id.mall_national_flag_btn;
            FrameLayout mallNationalFlagBtn = ViewBindings.findChildViewById(rootView, id);
            if (mallNationalFlagBtn == null) {
                break missingId;
            }

            id = R.id.mall_refresh;
            // The lookup is generic, so the cast to SmartRefreshLayout happens at this assignment;
            // a different view type under mall_refresh throws ClassCastException instead of the
            // missing-view exception.
            SmartRefreshLayout mallRefresh = ViewBindings.findChildViewById(rootView, id);
            if (mallRefresh == null) {
                break missingId;
            }

            // Reached only when all four views were found; the root must be a FrameLayout for the
            // cast to succeed.
            return new FragmentMallBinding((FrameLayout) rootView, mallList, mallNationalFlag,
                    mallNationalFlagBtn, mallRefresh);
        }
        // Builds the exception text from the id left by the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
