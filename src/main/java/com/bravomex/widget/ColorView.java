/*
 * Draws a fixed-size round colour swatch with two optional icons: a corner badge shown while the
 * swatch is marked as picked, and a centre icon shown otherwise. All sizes come from layout
 * attributes in the constructor, and onMeasure reports that fixed size. The setColor methods
 * change the fill and the picked flag, then redraw.
 */
package com.bravomex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ColorView extends View {
    private final int mWidth;
    private final int mHeight;
    private final Drawable mDrawable;
    private final Paint mPaint;
    private final int mRadius;
    private final int cx;
    private final int cy;
    private final Drawable mAddDrawable;

    private boolean isDrawableVisible = false;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float min = density * 20;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        int color = a.getColor(R.styleable.ColorView_color, 0xffcdcdcd);
        int size = (int) a.getDimension(R.styleable.ColorView_color_size, 40 * density);
        int padding = (int) a.getDimension(R.styleable.ColorView_color_padding, 0);
        mDrawable = a.getDrawable(R.styleable.ColorView_color_icon);
        mAddDrawable = a.getDrawable(R.styleable.ColorView_color_center_icon);
        int centerSize = (int) a.getDimension(R.styleable.ColorView_color_center_icon_size, min);
        int iconSize = (int) a.getDimension(R.styleable.ColorView_color_icon_size, min);
        int iconAlign = a.getInt(R.styleable.ColorView_color_icon_align, 0);
        a.recycle();
        mHeight = size + 2 * padding;
        if (mDrawable != null) {
            // The width grows by half the badge so the badge hangs over the circle's right side.
            // With size 40, no padding and a 20 px badge, the width is 50 and the badge spans x
            // 30..50, aligned to the top for align 0 and to the bottom otherwise.
            mWidth = size + 2 * padding + (iconSize >> 1);
            if (iconAlign == 0) {
                mDrawable.setBounds(mWidth - padding - iconSize, padding, mWidth - padding, padding + iconSize);
            } else {
                mDrawable.setBounds(mWidth - padding - iconSize, mHeight - padding - iconSize, mWidth - padding, mHeight - padding);
            }
        } else {
            mWidth = size + 2 * padding;
        }
        mRadius = size / 2;
        cx = padding + mRadius;
        cy = padding + mRadius;
        if (mAddDrawable != null) {
            // The centre icon is a square centred on the circle; the shift halves an odd size
            // downward, so a 21 px setting draws 20 px.
            int centerSizeHalf = centerSize >> 1;
            mAddDrawable.setBounds(cx - centerSizeHalf, cy - centerSizeHalf, cx + centerSizeHalf, cy + centerSizeHalf);
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the size was fixed at construction.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(cx, cy, mRadius, mPaint);
        // The picked flag shows exactly one of the two icons, where that icon exists.
        if (mDrawable != null && isDrawableVisible) {
            mDrawable.draw(canvas);
        }
        if (mAddDrawable != null && !isDrawableVisible) {
            mAddDrawable.draw(canvas);
        }
    }

    public void setColor(int color) {
        // Clears the picked state, so the centre icon shows again.
        isDrawableVisible = false;
        mPaint.setColor(color);
        invalidate();
    }

    public void setColor(int color, boolean isPicked) {
        isDrawableVisible = isPicked;
        mPaint.setColor(color);
        invalidate();
    }

}
