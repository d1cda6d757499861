/*
 * Pop-up dialog with edit and delete buttons for one list position, opened by a long click on a
 * device row. The position is kept in the fragment arguments under "index", which Android restores
 * when it recreates the fragment. On attach it takes its callback from the parent fragment if
 * there is one, and otherwise from the hosting context. Each button closes the dialog and then
 * passes the stored position to that callback.
 */
package com.bravomex.illumihome.device.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.base.BaseCenterDialogFragment;
import com.bravomex.illumihome.databinding.DevicesLongClickDialogBinding;

public class DevicesClickDialog extends BaseCenterDialogFragment {

    private DevicesLongClickDialogBinding binding;
    private int index;
    private OnDevicesLongClickListener mListener;

    public static DevicesClickDialog newInstance(int index) {
        DevicesClickDialog fragment = new DevicesClickDialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no stored value the index is -1, which the callbacks treat as nothing to act
            // on.
            index = getArguments().getInt("index", -1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            // A parent or host that does not implement OnDevicesLongClickListener causes a
            // ClassCastException here.
            mListener = (OnDevicesLongClickListener) fragment;
        } else {
            mListener = (OnDevicesLongClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes later button clicks do nothing, because both handlers check
        // it for null.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = DevicesLongClickDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean getCancelable() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.editBtn.setOnClickListener(v -> {
            if (mListener != null) {
                // The state-loss variant closes the dialog even if the host's state has already
                // been saved.
                dismissAllowingStateLoss();
                mListener.onEditClicked(index);
            }
        });
        binding.deleteBtn.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onDeleteClicked(index);
            }
        });
    }

    public interface OnDevicesLongClickListener {
        /**
         * 编辑
         *
         * @param index position
         */
        void onEditClicked(int index);

        /**
         * 删除
         *
         * @param index position
         */
        void onDeleteClicked(int index);
    }
}
