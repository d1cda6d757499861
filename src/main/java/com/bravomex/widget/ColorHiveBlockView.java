/*
 * Draws one centered swatch in a square the size of the smaller side: a filled disc when
 * unchecked, or a thick ring of the same color when checked. setColor tints both paints and
 * setChecked chooses which one onDraw uses; both trigger a redraw. onMeasure derives both radii
 * and the ring stroke from the side length.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class ColorHiveBlockView extends View {

    private boolean isChecked = false;
    private final Paint mBlockPaint;
    private final Paint mRingPaint;
    private int mBlockRadius;
    private int mRingRadius;

    public ColorHiveBlockView(Context context) {
        this(context, null);
    }

    public ColorHiveBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorHiveBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBlockPaint.setColor(Color.WHITE);
        mBlockPaint.setStyle(Style.FILL);

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setStyle(Style.STROKE);
    }

    public void setColor(int color) {
        mBlockPaint.setColor(color);
        mRingPaint.setColor(color);
        invalidate();
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        int size = Math.min(width, height);

        mBlockRadius = size >> 1;
        int blockStroke = size >> 2;
        // The ring's stroke is centered on its radius, so with side s it spans 3s/8 ± s/8, from
        // s/4 to s/2, and its outer edge meets the unchecked disc's edge. At s = 80 the disc
        // radius is 40 and the ring covers 20 to 40.
        mRingRadius = (size >> 3) + blockStroke;

        mRingPaint.setStrokeWidth(blockStroke);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the view center lets both circles be drawn at (0, 0).
        canvas.translate(getWidth() >> 1, getHeight() >> 1);
        if (isChecked) {
            canvas.drawCircle(0, 0, mRingRadius, mRingPaint);
        } else {
            canvas.drawCircle(0, 0, mBlockRadius, mBlockPaint);
        }
    }
}
