/*
 * Callback for a changed sensitivity value, together with its integer progress.
 */
package com.bravomex.widget.listener;

public interface OnSensitivityChangeListener {
    void onSensitivityChanged(float sensitivity, int progress);
}
