package com.bravomex.illumihome.base;

import android.view.WindowManager;

/**
 * Base dialog filling the whole screen over a transparent window.
 */
public abstract class BaseMatchDialogFragment extends BaseDialogFragment {

    @Override
    protected final int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
