/*
 * Centered message dialog with confirm and cancel buttons that reports the choice to its host.
 * newInstance packs the message and cancelability into arguments, and onCreate reads them back.
 * onAttach picks the listener, getRoot inflates the binding, and onViewCreated fills the text and
 * wires both buttons. onDetach clears the listener and the binding.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseCenterDialogFragment;
import com.bravomex.illumihome.databinding.AlertDialogLayoutBinding;

/**
 * Notes: 中央备注提示框
 *
 */
public class RemarkDialog extends BaseCenterDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_MSG = "msg";
    private static final String ARG_CANCELABLE = "cancel";
    private String msg;
    private boolean cancelable = true;
    private AlertDialogLayoutBinding binding;

    public RemarkDialog() {
    }

    private OnRemarkDialogListener mListener;

    /**
     * Values travel in the arguments Bundle so they are restored when the system recreates the
     * fragment.
     */
    public static RemarkDialog newInstance(String msg, boolean cancelable) {
        RemarkDialog fragment = new RemarkDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MSG, msg);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            msg = getArguments().getString(ARG_MSG);
            // Without arguments the defaults stay: a null message and cancelable true.
            cancelable = getArguments().getBoolean(ARG_CANCELABLE, true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority over the host context. Whichever is used must implement
        // OnRemarkDialogListener, or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener = (OnRemarkDialogListener) parentFragment;
        } else {
            mListener = (OnRemarkDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
        binding = null;
    }


    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = AlertDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean getCancelable() {
        // Passes the argument value, default true, to the base dialog class.
        return cancelable;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty message shows the unknown_fail string instead.
        binding.alertDialogText.setText(TextUtils.isEmpty(msg) ? getString(R.string.unknown_fail) : msg);
        // Each button dismisses and then reports: confirm passes false and cancel passes true.
        // With no listener, as after onDetach, clicks do nothing and the dialog stays open.
        binding.alertDialogSureBtn.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onRemarkButtonClick(false);
            }
        });
        binding.alertDialogCancelBtn.setOnClickListener(v -> {
            if (mListener != null) {
                dismissAllowingStateLoss();
                mListener.onRemarkButtonClick(true);
            }
        });
    }

    public interface OnRemarkDialogListener {
        /**
         * Notes:点击监听
         *
         * @param cancel 是否点击的取消按钮
         */
        void onRemarkButtonClick(boolean cancel);
    }
}
