/*
 * Base for dialogs centred on screen at 80 percent of the screen width, with a transparent window,
 * no title and a custom animation; subclasses supply the content view and whether it can be
 * dismissed.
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

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.utils.CommonUtils;

import java.util.Objects;

public abstract class BaseCenterDialogFragment extends DialogFragment {
    protected abstract boolean getCancelable();

    protected abstract View getRoot(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is styled before the content view is returned, since the title feature
        // must be requested before content is set.
        dialogSettings();
        return getRoot(inflater, container);
    }

    private void dialogSettings() {
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When not cancelable, neither back nor a touch outside closes it; otherwise the dialog
        // keeps its default behaviour.
        if (!getCancelable()) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.CenterDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        try {
            // For example, a screen 1080 px wide gives 864 px. If the width lookup throws, 300 dp
            // is used instead.
            attributes.width = Math.round(CommonUtils.getScreenWidth(requireActivity()) * 0.8f);
        } catch (Exception e) {
            attributes.width = CommonUtils.dp2px(300.0f);
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }
}
