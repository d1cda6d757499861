/*
 * Full-screen dialog for editing the colors of a segmented strip. newInstance stores the
 * background color, the segment count and the segment colors in the arguments; onCreate reads them
 * back and onViewCreated pushes them into the views. A pick on the palette bar feeds the palette
 * block, and a pick there is applied to the section view. Done dismisses the dialog and sends the
 * section's colors to the host with auto false. Tapping the section view sends them with auto true
 * and keeps the dialog open.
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
import com.bravomex.illumihome.databinding.ColorSectionDialogBinding;

public class ColorSectionDialog extends BaseMatchDialogFragment {

     public interface OnSectionListener{
        void onColorSelected(int[] colors,boolean auto);
    }

     private OnSectionListener mListener;

     /**
      * total and colors are stored under segmentCount and segmentColors, which onCreate reads
      * back.
      */
     public static ColorSectionDialog newInstance(int background,int total,int[] colors){
         ColorSectionDialog dialog=new ColorSectionDialog();
         Bundle args = new Bundle();
         args.putInt("backgroundColor",background);
         args.putInt("segmentCount",total);
         args.putIntArray("segmentColors",colors);
         dialog.setArguments(args);
         return dialog;
     }

    private int mBackgroundColor,mTotal;
    private int[] mColors;

     @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            // The host must implement OnSectionListener: the parent fragment is tried first, then
            // the activity, and otherwise the cast throws.
            mListener =(OnSectionListener) parentFragment;
        } else {
            mListener =(OnSectionListener) context;
        }

    }

    @Override
    public void onDetach() {
        mListener=null;
        super.onDetach();
        binding=null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // Defaults apply only when a key is absent: a blue background and 15 segments. mColors
            // then stays null.
            mBackgroundColor=getArguments().getInt("backgroundColor",Color.BLUE);
            mTotal=getArguments().getInt("segmentCount",15);
            mColors=getArguments().getIntArray("segmentColors");
        }
    }

    private ColorSectionDialogBinding binding;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The values come from onCreate; binding is already set because getRoot ran before this
        // point.
        binding.section.setSegmentCount(mTotal);
        binding.sectionBackgroundView.setColor(mBackgroundColor);
        binding.section.setColors(mColors,null);

        binding.paletteBar.setOnColorSelectListener(color -> binding.paletteBlock.setColor(color));

        binding.paletteBlock.setOnColorSelectListener(color -> binding.section.setColor(color));

        binding.sectionClose.setOnClickListener(v -> dismissAllowingStateLoss());

        binding.sectionDone.setOnClickListener(v -> onCallback(false));

        binding.sectionView.setOnClickListener(v -> onCallback(true));
    }

    private void onCallback(boolean auto){
        // Nothing is sent when the section has no colors or the host is detached, and in that case
        // Done also leaves the dialog open.
        int[] colors=binding.section.getColors();
        if (colors!=null && mListener!=null){
            // The dismiss happens before the callback, so the host is notified with the dialog
            // already on its way out.
            if (!auto) dismissAllowingStateLoss();
            mListener.onColorSelected(colors,auto);
        }
    }

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding=ColorSectionDialogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

}
