/*
 * Callbacks a list adapter raises for row taps, switch taps, long presses, the add entry and light
 * changes.
 */
package com.bravomex.illumihome.device.home;

public interface OnDeviceItemClickListener {
    void onAddDeviceClicked();

    void onItemClicked(int position);

    void onSwitchClicked(int position);

    void onItemLongClicked(int pos);

    void onLightChanged(int mode);

    void onLightFocused(boolean focused);
}
