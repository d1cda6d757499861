/*
 * Base for the device control pages. It takes the host Context as the ControlListener when the
 * host implements it, pulls view state on each resume, and clears the listener and the binding on
 * detach.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bravomex.illumihome.base.BaseFragment;
import com.bravomex.illumihome.device.control.control.ControlListener;

public abstract class BaseControlFragment extends BaseFragment {
    protected ControlListener mControlListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a ControlListener leaves the field null, which is why subclasses
        // null-check it before every call.
        if (context instanceof ControlListener) {
            mControlListener = (ControlListener) context;
        }
    }

    @Override
    public void onDetach() {
        mControlListener = null;
        super.onDetach();
        releaseBinding();
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    protected abstract void releaseBinding();

    @Override
    public void onResume() {
        super.onResume();
        freshViewStates();
    }

    protected abstract void freshViewStates();
}
