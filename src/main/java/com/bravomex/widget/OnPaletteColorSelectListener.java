/*
 * Single-method callback that hands a selected colour, as an int, to its implementer.
 */
package com.bravomex.widget;

public interface OnPaletteColorSelectListener {
    void onColorSelected(int color);
}
