/*
 * A dialog with a message and two buttons: cancel closes it, and enable reports the tap to the
 * host through BleEnableListener without closing the dialog. getRoot inflates the layout and
 * builds the binding that onViewCreated then uses to wire the buttons. onAttach picks the listener
 * and onDetach drops it.
 */
package com.bravomex.illumihome.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseDialogFragment;
import com.bravomex.illumihome.databinding.BleEnableLayoutBinding;
import com.bravomex.widget.LoadingView;

public class BleEnableDialog extends BaseDialogFragment {

    public BleEnableListener listener;

    public BleEnableLayoutBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity as listener. Whichever is chosen
        // must implement BleEnableListener, or the cast throws ClassCastException.
        Fragment parent = getParentFragment();
        if (null != parent) {
            listener = (BleEnableListener) parent;
        }else {
            listener = (BleEnableListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing both references means the dialog keeps no hold on its host or its views once
        // detached.
        listener = null;
        super.onDetach();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        binding.enable.setOnClickListener(v -> {
            listener.onEnableClicked();
        });
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ble_enable_layout, container, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.cancel;
        // Each required view is checked in turn, and id is advanced before each lookup. For
        // example, if cancel and enable are found but message is not, id is R.id.message and the
        // exception names that view.
        TextView cancel = view.findViewById(R.id.cancel);
        if (cancel != null) {
            id = R.id.enable;
            TextView enable = view.findViewById(R.id.enable);
            if (enable != null) {
                id = R.id.message;
                TextView message = view.findViewById(R.id.message);
                if (message != null) {
                    id = R.id.loading;
                    LoadingView loading = view.findViewById(R.id.loading);
                    if (loading != null) {
                        // The layout's root must be a LinearLayout, otherwise this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        binding = new BleEnableLayoutBinding(root, cancel, enable, message, loading);
                        return root;
                    }
                }
            }
        }
        String text = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(text);
    }

    @Override
    public int getDialogHeight() {
        // The dialog's height follows its content instead of a fixed size.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public interface BleEnableListener {
        void onEnableClicked();
    }
}
