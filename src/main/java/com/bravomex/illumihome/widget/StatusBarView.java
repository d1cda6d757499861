/*
 * Blank placeholder view whose measured height defaults to the status bar height from CommonUtils,
 * unless the parent's measure spec overrides it. onMeasure hands each dimension to measureSize
 * with its default.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravomex.illumihome.utils.CommonUtils;

/**
 * Notes:顶部留白的占位View 对应状态栏高度
 *
 */
public class StatusBarView extends View {
    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int defaultWidth = 1080;
        final int defaultHeight = CommonUtils.getStatusBarHeight(getContext());
        // This replaces the size from the super call. The width default of 1080 matters only when
        // the width spec is not exact.
        setMeasuredDimension(measureSize(widthMeasureSpec, defaultWidth), measureSize(heightMeasureSpec, defaultHeight));
    }

    private int measureSize(int measureSpec, int defaultSize) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST caps the default at the offered size: a default of 63 with at most 40 gives 40.
        // UNSPECIFIED returns the default.
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, size);
        } else if (mode == MeasureSpec.EXACTLY) {
            // 父容器告诉子view的确切尺寸
            result = size;
        } else {
            result = defaultSize;
        }
        return result;
    }
}
