/*
 * Lets the user edit a sectioned white-tone pattern and report its colors and shares, either as a
 * preview or as a final choice. newInstance stores a background color, a segment count and
 * matching color and percent arrays. onCreate reads them, and onViewCreated applies them to the
 * section view. The color-temperature control changes one segment at a time, and onCallback copies
 * the segments out into parallel arrays for the listener.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.base.BaseMatchDialogFragment;
import com.bravomex.illumihome.databinding.WhiteSectionDialogBinding;
import com.bravomex.widget.section.SegmentRect;

import java.util.List;

public class WhiteSectionDialog extends BaseMatchDialogFragment {

    private OnWhiteSectionListener mListener;

    /**
     * The listener is the parent fragment if there is one, else the host context; the cast fails
     * if it does not implement OnWhiteSectionListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnWhiteSectionListener) fragment;
        } else {
            mListener = (OnWhiteSectionListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }

    private WhiteSectionDialogBinding binding;

    private int mColor, mTotal;
    private float[] mPercents;
    private int[] mColors;

    /**
     * colors and percents are expected to be the same length; a mismatch makes onViewCreated
     * ignore both.
     */
    public static WhiteSectionDialog newInstance(int color, int total, int[] colors, float[] percents) {
        WhiteSectionDialog dialog = new WhiteSectionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        bundle.putInt("total", total);
        bundle.putIntArray("colors", colors);
        bundle.putFloatArray("percents", percents);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults apply only to missing keys: blue for the color and 15 segments.
            mColor = getArguments().getInt("color", Color.BLUE);
            mTotal = getArguments().getInt("total", 15);
            mColors = getArguments().getIntArray("colors");
            mPercents = getArguments().getFloatArray("percents");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.whiteSection.setSegmentCount(mTotal);
        binding.whiteBackgroundView.setColor(mColor);
        // The segment count is set first, so the colors applied below fit onto that many segments.
        binding.whiteSection.setPercent(-1, 0.5f);
        // A null array or a length mismatch keeps the segments as they were just set up, rather
        // than risking index errors.
        if (mColors != null && mPercents != null && mColors.length == mPercents.length) {
            binding.whiteSection.setColors(mColors, mPercents);
        }
        // The slider's progress is inverted before it is stored; for example, a progress of 0.3
        // sets the segment at index to 0.7.
        binding.whiteColorTemp.setOnColorTempListener((progress, index) -> binding.whiteSection.setPercent(index, 1 - progress));
        binding.whiteSectionClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // Done sends the final choice, while tapping the section view sends a preview and keeps
        // the dialog open.
        binding.whiteSectionDone.setOnClickListener(v -> onCallback(false));
        binding.whiteSectionView.setOnClickListener(v -> onCallback(true));
    }

    /**
     * With no segments, nothing is sent, so the listener never receives empty arrays.
     */
    private void onCallback(boolean isPre) {
        List<SegmentRect> segmentRects = binding.whiteSection.getSegments();
        if (segmentRects == null || segmentRects.isEmpty()) return;
        if (mListener != null) {
            int[] colors = new int[segmentRects.size()];
            float[] percents = new float[segmentRects.size()];
            // colors[i] and percents[i] describe the same segment, so the listener can pair them
            // by index.
            for (int i = 0; i < segmentRects.size(); i++) {
                colors[i] = segmentRects.get(i).color;
                percents[i] = segmentRects.get(i).percent;
            }
            if (!isPre) {
                //结束的时候就关闭当前弹窗,而预览的时候不关闭弹窗
                dismissAllowingStateLoss();
            }
            mListener.onColorSelected(isPre, colors, percents);
        }
    }

    /**
     * Creates the binding used by onViewCreated and onCallback.
     */
    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = WhiteSectionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface OnWhiteSectionListener {
        //isPre 如果是true，则表示预览的颜色，
        //如果是false，则表示当前颜色已经确定
        void onColorSelected(boolean isPre, int[] colors, float[] percents);
    }
}
