/*
 * Shows centered toasts using a custom toast_custom text view and the application context.
 * showToast and showLongToast only pick the duration, and show chooses a path by SDK level. From
 * Android P on, each call builds a new Toast; before P, one static Toast is reused with its view
 * and duration replaced.
 */
package com.bravomex.illumihome.widget;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;

/**
 * Notes: 吐司窗
 *
 */
public class Toaster {
    /**
     * Used only below Android P; created on first use and then kept in this static field.
     */
    private static Toast mToast;

    public static void showToast(String toast) {
        show(toast, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String toast) {
        show(toast, Toast.LENGTH_LONG);
    }

    private static void show(String toast, int length) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            createP(toast, length);
        } else {
            create(toast, length);
        }
    }

    private static void create(String toast, int length) {
        // The layout's root view must be a TextView for this cast to succeed.
        TextView textView = (TextView) LayoutInflater.from(IHApplication.getInstance().getApplicationContext()).inflate(R.layout.toast_custom, null);
        textView.setText(toast);
        if (mToast == null) {
            mToast = new Toast(IHApplication.getInstance().getApplicationContext());
        }
        mToast.setView(textView);
        mToast.setDuration(length);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    private static void createP(String toast, int length) {
        TextView textView = (TextView) LayoutInflater.from(IHApplication.getInstance().getApplicationContext()).inflate(R.layout.toast_custom, null);
        textView.setText(toast);
        Toast t = new Toast(IHApplication.getInstance().getApplicationContext());
        t.setView(textView);
        t.setDuration(length);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
