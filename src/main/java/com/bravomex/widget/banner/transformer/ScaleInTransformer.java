/*
 * Shrinks ViewPager2 pages as they move away from the centre, down to the minimum scale at one
 * page off and beyond. The pivot slides toward the neighbouring page so that shrinking pages stay
 * close to the centred one.
 */
package com.bravomex.widget.banner.transformer;

import android.view.View;

/**
 * Scale transformation.
 */
public class ScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;

    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() >> 1);
        page.setPivotX(pageWidth >> 1);
        if (position < -1f) {
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1f) {
            if (position < 0f) {
                // With the default 0.85, position -0.5 gives 0.85 + 0.5 * 0.15 = 0.925, and
                // position 0 gives full size 1.
                float scaleFactor = mMinScale + (1f + position) * (1f - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot runs from half the width at position 0 to the right edge at -1. The
                // right-hand branch below mirrors this, ending at the left edge at +1.
                page.setPivotX(pageWidth * (DEFAULT_CENTER + (DEFAULT_CENTER * -position)));
            } else {
                float scaleFactor = mMinScale + (1f - position) * (1f - mMinScale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * ((DEFAULT_CENTER * (1f - position))));
            }
        } else {
            page.setPivotX(0f);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
