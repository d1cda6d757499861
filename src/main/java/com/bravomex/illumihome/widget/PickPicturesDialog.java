/*
 * Builds its content in code as one full-width 52 dp row per entry in SOURCES; a tap closes the
 * dialog and sends the row's 1-based number to the listener. The listener is resolved in onAttach
 * and cleared in onDetach, so a tap after detaching reaches no one.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.base.BaseDialogFragment;
import com.bravomex.illumihome.utils.CommonUtils;

/**
 * Bottom dialog asking where pictures come from: a photo or a video taken now, or the album. The
 * parent fragment, or else the activity, is the OnPickSourceListener.
 */
public class PickPicturesDialog extends BaseDialogFragment {
    /**
     * Array order sets the numbers sent to onPickSource: index 0 sends 1, 1 sends 2, 2 sends 3;
     * reordering changes what callers receive.
     */
    private static final String[] SOURCES = {"Take a photo", "Record a video", "Choose from album"};

    public interface OnPickSourceListener {
        /**
         * 1 photo, 2 video, 3 album.
         */
        void onPickSource(int source);
    }

    private OnPickSourceListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // The cast throws ClassCastException when the chosen host does not implement the
        // interface; a parent fragment is chosen even if only the activity implements it.
        mListener = (OnPickSourceListener) (parent != null ? parent : context);
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    protected View getRoot(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < SOURCES.length; i++) {
            // A final copy of i + 1 for the click lambda, which cannot capture the changing loop
            // variable.
            final int source = i + 1;
            TextView row = new TextView(requireContext());
            row.setText(SOURCES[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.BLACK);
            row.setOnClickListener(v -> {
                // The null check covers a tap after onDetach has cleared the listener.
                dismiss();
                if (mListener != null) {
                    mListener.onPickSource(source);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(52)));
        }
        return root;
    }

    @Override
    protected int getDialogHeight() {
        // The height follows the rows: three of 52 dp.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
