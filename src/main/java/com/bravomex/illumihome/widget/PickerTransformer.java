/*
 * Shrinks a TextView item's text in a GalleryLayoutManager by its distance from center, at 20% per
 * unit of fraction.
 */
package com.bravomex.illumihome.widget;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Notes: GalleryLayoutManager偏移转换器
 *
 */
public class PickerTransformer implements GalleryLayoutManager.ItemTransformer{
    private final float mTextSize;

    public PickerTransformer(float textSize) {
        mTextSize = textSize;
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // Example: base 40 px at fraction 0.5 gives 1 - 0.1 = 0.9, so 36 px; the item must be a
        // TextView for the cast.
        float textSizeFraction = 1 - Math.abs(fraction) * 0.2f;
        ((TextView) item).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * textSizeFraction);
    }
}
