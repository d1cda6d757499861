/*
 * Lets the user build a list of colors on a blurred background image and hands the result to
 * whoever opened the dialog. newInstance packs the image path, the starting colors and a maximum
 * count into the arguments, and onViewCreated reads them back. mList is shared with ColorAdapter,
 * so the delete and add callbacks change it in place and then refresh the grid. The Done button
 * gives that same list to the listener, which onAttach resolved.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravomex.illumihome.base.BaseMatchDialogFragment;
import com.bravomex.illumihome.databinding.PickerColorDialogBinding;
import com.bravomex.illumihome.device.control.diy.ColorAdapter;
import com.bravomex.illumihome.utils.image.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PickColorDialog extends BaseMatchDialogFragment {
    private OnPickerColorListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnPickerColorListener) fragment;
        } else {
            mListener = (OnPickerColorListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener and the binding here means no callback or view access outlives the
        // host.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    private PickerColorDialogBinding binding;
    private List<Integer> mList;
    private ColorAdapter mAdapter;

    /**
     * The list may be null or empty, which leaves the grid with only the add cell.
     */
    public static PickColorDialog newInstance(String path, ArrayList<Integer> list, int max) {
        PickColorDialog dialog = new PickColorDialog();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putIntegerArrayList("colors", list);
        bundle.putInt("max", max);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = requireArguments().getString("path");
        // The request is bound to this fragment, so Glide cancels it with this fragment.
        // Memory and disk caches are skipped, so the image is decoded and blurred again
        // on every open.
        Glide.with(this).asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .thumbnail(0.8f)
                .load(path).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(ImageRequestOptions.blurTransform()).into(binding.diyPickerBackground);
        // The dialog is dismissed before the callback, and the listener receives mList itself, the
        // same instance the adapter edits.
        binding.pickerColorDoneBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onColorSelected(mList);
            }
        });
        //退出
        binding.pickerColorClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // A missing or zero max makes ColorAdapter show no add cell, because size < 0 is never
        // true.
        int max = 0;
        if (getArguments() != null) {
            max = getArguments().getInt("max", 0);
        }
        // The argument colors are copied into a fresh list, so edits never change the list stored
        // in the arguments.
        mList = new ArrayList<>();
        List<Integer> colors = getArguments().getIntegerArrayList("colors");
        if (colors != null && !colors.isEmpty()) {
            mList.addAll(colors);
        }
        binding.dialogColorList.setHasFixedSize(true);
        // Five cells per row.
        binding.dialogColorList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapter = new ColorAdapter(max, mList);
        binding.dialogColorList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ColorAdapter.OnColorItemClickListener() {
            @Override
            public void onDeleteClicked(int position) {
                // position is an int, so this is List.remove(int index) and drops the cell at that
                // position, not a matching color value.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddClicked() {
                // Appends the picker's current color; once the list reaches max, the adapter stops
                // showing the add cell.
                int color = binding.diyPickerColor.getColor();
                mList.add(color);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = PickerColorDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public interface OnPickerColorListener {
        void onColorSelected(List<Integer> list);
    }
}
