/*
 * Centered dialog shown before a product opens, offering to read member benefits, to continue, or
 * to cancel. The product index arrives in the arguments bundle and is read in onCreate. The
 * listener is resolved in onAttach as the parent fragment, or as the host when there is no parent,
 * and both the sure and cancel buttons dismiss the dialog before reporting that index back.
 */
package com.bravomex.illumihome.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.base.BaseCenterDialogFragment;
import com.bravomex.illumihome.databinding.MallRemindDialogLayoutBinding;

/**
 * 商城提示框
 *
 */
public class MallRemindDialog extends BaseCenterDialogFragment {

    private static final String ARG_POSITION = "position";
    /**
     * Product index passed back unchanged to onSureClicked or onCancelClicked.
     */
    private int curIndex;
    private OnMallRemindListener mListener;
    private MallRemindDialogLayoutBinding binding;

    public MallRemindDialog() {
        // Required empty public constructor
    }

    /**
     * 实例化对象
     *
     * @param position index
     * @return {@link MallRemindDialog}
     */
    public static MallRemindDialog newInstance(int position) {
        MallRemindDialog fragment = new MallRemindDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the index survives the fragment manager recreating the dialog.
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            curIndex = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment, or else the host context, must implement OnMallRemindListener;
        // otherwise the cast throws ClassCastException.
        final Fragment fragment = getParentFragment();
        if (fragment != null) {
            mListener = (OnMallRemindListener) fragment;
        } else {
            mListener = (OnMallRemindListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so taps that arrive afterwards are skipped by the null checks.
        mListener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = MallRemindDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The member button reports the tap without dismissing, so the dialog stays open.
        binding.mallReadVip.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMemberClicked();
            }
        });
        binding.mallRemindCancel.setOnClickListener(v -> {
            if (mListener != null) {
                // The state-loss variant dismisses without throwing if the host state has already
                // been saved.
                dismissAllowingStateLoss();
                mListener.onCancelClicked(curIndex);
            }
        });
        binding.mallRemindSure.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onSureClicked(curIndex);
            }
        });
    }

    @Override
    protected boolean getCancelable() {
        return true;
    }

    /**
     * Implemented by MallFragment; the indices passed are product indexes, not adapter positions.
     */
    public interface OnMallRemindListener {

        void onMemberClicked();

        void onSureClicked(int index);

        void onCancelClicked(int index);
    }
}
