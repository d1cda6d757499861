/*
 * Draws a horizontal row of rounded color swatches, one for each entry passed to setColors, each
 * filling the full view height. onMeasure works out the swatch width and the step between swatches
 * so that seven swatches and six gaps span the width. onDraw then paints each color and shifts the
 * canvas right by that step.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ColorBlockView extends View {
    private int[] colors;
    private final RectF mColorRect;
    private final Paint mColorPaint;
    private final int mRadius;
    private int mSpace;

    public ColorBlockView(Context context) {
        this(context, null);
    }

    public ColorBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = getResources().getDisplayMetrics().density;

        mColorRect = new RectF();

        mColorPaint = new Paint();
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorPaint.setAntiAlias(true);

        mRadius = (int) (density * 2f);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen size is used only as the fallback for an UNSPECIFIED measure spec; otherwise
        // getDefaultSize returns the spec size.
        int wr = metrics.widthPixels;
        int wx = metrics.heightPixels;

        final int width = getDefaultSize(wr, widthMeasureSpec);
        final int height = getDefaultSize(wx, heightMeasureSpec);

        int gap = (int) (metrics.density * 3f);
        // Seven swatches share the width left after six 3dp gaps: at width 1080 and density 3, gap
        // is 9 and size is (1080 - 54) / 7 = 146, so mSpace is 155.
        int size = (width - gap * 6) / 7;

        mSpace = size + gap;
        mColorRect.set(0, 0, size, height);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null) {
            return;
        }
        for (int i : colors) {
            mColorPaint.setColor(i);
            canvas.drawRoundRect(mColorRect, mRadius, mRadius, mColorPaint);
            // Translations add up, so each swatch lands one step right of the previous one while
            // mColorRect stays at the origin.
            canvas.translate(mSpace, 0);
        }
    }
}
