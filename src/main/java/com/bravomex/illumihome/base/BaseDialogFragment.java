/*
 * Base class for dialog fragments that sit at the bottom of the screen over a transparent window.
 * onCreateView styles the dialog's window first, using getDialogHeight for the height, then
 * returns the view that the subclass builds in getRoot.
 */
package com.bravomex.illumihome.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

/**
 * Base dialog shown at the bottom of the screen, full width, getDialogHeight() pixels high.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract View getRoot(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * The value goes straight into the window's height, so it may be pixels or a LayoutParams
     * constant such as MATCH_PARENT, which BaseMatchDialogFragment returns.
     */
    protected abstract int getDialogHeight();

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window settings go first: requestWindowFeature fails once content has been added.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The decor view's padding is cleared so the content is not inset from the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = getDialogHeight();
        // The attributes are changed on the object getAttributes returns, and setAttributes is
        // what applies them to the window.
        window.setAttributes(attributes);
        return getRoot(inflater, container);
    }
}
