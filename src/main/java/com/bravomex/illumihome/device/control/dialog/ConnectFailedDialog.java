/*
 * Centered dialog shown after a connection fails, offering to go back or to reconnect. The host,
 * which is the parent fragment first and otherwise the activity, must implement
 * OnConnectFailedListener. Each button dismisses the dialog and then calls the matching host
 * method; with no host attached, a tap does nothing.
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

import com.bravomex.illumihome.base.BaseCenterDialogFragment;
import com.bravomex.illumihome.databinding.ConnectFailedDialogBinding;

public class ConnectFailedDialog extends BaseCenterDialogFragment {
    public interface OnConnectFailedListener{
        void onBackClicked();
        void onReconnect();
    }

    /**
     * Takes no arguments; the dialog's content comes from its layout only.
     */
    public static ConnectFailedDialog newInstance(){
        return new ConnectFailedDialog();
    }

    private OnConnectFailedListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mListener =(OnConnectFailedListener) parentFragment;
        } else {
            mListener =(OnConnectFailedListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before detach so that no button reaches a host that is gone.
        mListener=null;
        super.onDetach();
        binding=null;
    }

    private ConnectFailedDialogBinding binding;

    @Override
    protected View getRoot(@NonNull LayoutInflater inflater, ViewGroup container) {
        binding=ConnectFailedDialogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.connectFailedBtn.setOnClickListener(v -> {
            if (mListener!=null){
                dismissAllowingStateLoss();
                mListener.onBackClicked();
            }
        });
        binding.connectRestartBtn.setOnClickListener(v -> {
            if (mListener!=null){
                dismissAllowingStateLoss();
                mListener.onReconnect();
            }
        });
    }

    /**
     * Hands false to the base class as the cancelable setting.
     */
    @Override
    protected boolean getCancelable() {
        return false;
    }

}
