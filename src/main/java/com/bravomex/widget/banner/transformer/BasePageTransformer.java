/*
 * Shared base for the banner page transformers, holding the centre fraction used for pivots.
 */
package com.bravomex.widget.banner.transformer;

import androidx.viewpager2.widget.ViewPager2;

public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
    public static final float DEFAULT_CENTER = 0.5f;
}
