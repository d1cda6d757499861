/*
 * Draws a horizontal bar filled with a gradient through Utils.COLORS, with a vertical line as the
 * thumb. Touch moves the thumb, clamped to the bar, and redraws. On release, the thumb's fraction
 * of the bar width becomes a colour by blending the two neighbouring gradient stops, and that
 * colour goes to the listener. The drawn gradient and the computed colour use the same even
 * spacing of the stops.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.OnPaletteColorSelectListener;
import com.bravomex.widget.R;
import com.bravomex.widget.Utils;

public class PaletteBarView extends View {

    private OnPaletteColorSelectListener onColorSelectListener;

    /**
     * Thumb x in view pixels; it starts at 100 px until the first touch moves it.
     */
    private float mThumbX = 100;

    private final float mRadius;
    private final float mStroke;
    private final Paint mThumbPaint;
    private final Paint mPaint;
    /**
     * Bar bounds, reset on every draw from the size and padding. Touch clamping and the colour
     * fraction read it, so a touch before the first draw sees an empty rect.
     */
    public final RectF mRect;
    /**
     * Copy of the rect the current shader was built for.
     */
    private final RectF mShaderRect = new RectF();

    public PaletteBarView(Context context) {
        this(context, null);
    }

    public PaletteBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.PaletteBarView, defStyle, 0);

        mRadius = a.getDimension(R.styleable.PaletteBarView_paletteBarRadius, 0);
        mStroke = a.getDimension(R.styleable.PaletteBarView_paletteBarThumbStroke, 0);
        int thumbColor = a.getColor(R.styleable.PaletteBarView_paletteBarThumbColor, Color.WHITE);

        a.recycle();


        mRect = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(mStroke);
        mThumbPaint.setColor(thumbColor);
        mThumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        // Round caps extend the thumb line by half its stroke at each end, so insetting the bar by
        // 0.65 strokes keeps the caps inside the padded area.
        float padding = mStroke * 0.65f;
        mRect.set(left, top + padding, width - right, height - bottom - padding);

        // The gradient is built at the first draw, and again whenever the rect changes.
        if (mPaint.getShader() == null || !mShaderRect.equals(mRect)) {
            mShaderRect.set(mRect);
            // The gradient runs across the bar's width with the stops evenly spaced; CLAMP repeats
            // the end colours outside it.
            final Shader shader = new LinearGradient(mRect.left,
                    mRect.centerY(), mRect.right, mRect.centerY(),
                    Utils.COLORS, null, Shader.TileMode.CLAMP);
            mPaint.setShader(shader);
        }
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        canvas.drawLine(mThumbX, mRect.top, mThumbX, mRect.bottom, mThumbPaint);
    }

    public void setOnColorSelectListener(OnPaletteColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb follows every move event, but the colour is computed and reported only on
        // ACTION_UP.
        float x = event.getX();
        if (x < mRect.left) {
            x = mRect.left;
        }
        if (x > mRect.right) {
            x = mRect.right;
        }
        mThumbX = x;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = mRect.width();
            // Example: a bar from 20 to 220 with the thumb at 170 gives a fraction of 0.75.
            float padding = mThumbX - mRect.left;

            float left = padding / width;
            int color = calculateColor(left);

            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelected(color);
            }
        }
        return true;
    }

    /**
     * The argument is a 0 to 1 fraction of the bar, not an angle. A negative one wraps by adding
     * 1, and values at or past either end return the first or last stop.
     */
    private int calculateColor(float radian) {
        if (radian < 0) {
            radian += 1.0f;
        }

        if (radian <= 0) {
            return Utils.COLORS[0];
        } else if (radian >= 1.0f) {
            return Utils.COLORS[Utils.COLORS.length - 1];
        }

        // Scales the fraction onto the stop indexes. With seven stops, 0.6 gives position 3.6, so
        // i is 3 and the colour lies 60 percent of the way from stop 3 to stop 4. The fraction is
        // below 1 here, so i is at most length minus 2 and i + 1 stays in range.
        float position = radian * (Utils.COLORS.length - 1);
        int i = (int) position;

        float p = position - i;

        int c0 = Utils.COLORS[i];
        int c1 = Utils.COLORS[i + 1];

        int r = ave(Color.red(c0), Color.red(c1), p);
        int g = ave(Color.green(c0), Color.green(c1), p);
        int b = ave(Color.blue(c0), Color.blue(c1), p);

        // Color.rgb makes the result fully opaque, so any alpha in the stops is dropped.
        return Color.rgb(r, g, b);
    }

    /**
     * Linear blend of one channel, rounded to the nearest integer: going from 0 to 255 at p 0.6
     * gives 153.
     */
    private int ave(int s, int e, float p) {
        return s + Math.round(p * (e - s));
    }
}
