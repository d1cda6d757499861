/*
 * Draws a horizontal gradient bar that runs from a warm tone through white to a cool tone, with a
 * round thumb that the user taps or drags along it. onMeasure sets the height from the thumb size
 * and insets the bar by a padding that leaves room for the thumb at either end. It also keeps the
 * thumb at the same fraction of the bar when the view is resized. Touches go through a
 * GestureDetector to handleTouch, which moves the thumb, colors it by interpolating the three TEMP
 * stops at its fraction, and reports the fraction and color to the listener.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LinearColorTempView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector mGestureDetector;

    private final Paint mLinePaint;
    private final Paint mThumbPaint;

    private final RectF mLineRectF;
    /**
     * Half the bar's thickness: the bar spans this far above and below the thumb's centre line, so
     * it is 8 dp thick; it is also used as the corner radius.
     */
    private final float mLineSize;
    private final float mThumbRadius;

    private float mThumbX;
    private float mThumbY;
    private int mLineWidth;
    /**
     * Inset of the bar from each side, set to 1.5 thumb radii so a thumb at either end stays
     * inside the view.
     */
    private int mPadding;

    /**
     * Gradient stops in order along the bar; the thumb color is interpolated between the same
     * stops.
     */
    public static final int TEMP[] = {0xFFFFDA96, 0xFFFFFFFF, 0xFFC7DDFF};

    private OnColorTempListener onColorTempListener;

    public void setOnColorTempListener(OnColorTempListener onColorTempListener) {
        this.onColorTempListener = onColorTempListener;
    }

    public LinearColorTempView(Context context) {
        this(context, null);
    }

    public LinearColorTempView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinearColorTempView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        mGestureDetector = new GestureDetector(context, this);

        final float density = getResources().getDisplayMetrics().density;
        mLineSize = density * 4;
        mThumbRadius = density * 12;

        mLineRectF = new RectF();

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);

        mThumbPaint = new Paint();
        // The thumb starts at the bar's left end, so it starts with the first stop's color.
        mThumbPaint.setColor(TEMP[0]);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen width is the fallback when the parent imposes no width.
        int widthSize = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        // Example: at density 2 the thumb radius is 24, giving height 72, padding 36 and the
        // centre line at 36; a 1000 px width then leaves a 928 px bar.
        int heightSize = (int) (mThumbRadius * 3);

        // Fraction from the previous layout; it is 0 before the first measure, while the bar width
        // is still 0.
        float unit = mLineWidth > 0 ? (mThumbX - mPadding) / mLineWidth : 0;
        mPadding = (int) (mThumbRadius * 1.5f);
        // Every measure pass keeps the thumb at the same fraction along the bar.
        mThumbY = heightSize >> 1;

        mLineRectF.set(mPadding, mThumbY - mLineSize, widthSize - mPadding, mThumbY + mLineSize);
        mLineWidth = widthSize - mPadding * 2;
        mThumbX = mPadding + unit * mLineWidth;

        if (mThumbPaint.getShader() == null) {
            // The gradient spans the bar from its left end to its right end along the centre line.
            LinearGradient mShader = new LinearGradient(mPadding, mThumbY, mPadding + mLineWidth, mThumbY, TEMP, null, Shader.TileMode.CLAMP);
            mLinePaint.setShader(mShader);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRoundRect(mLineRectF, mLineSize, mLineSize, mLinePaint);
        canvas.drawCircle(mThumbX, mThumbY, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Always returns true, so the view keeps every gesture that starts on it.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Follows the current finger position while dragging.
        handleTouch(e2);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        handleTouch(e);
        return true;
    }

    private void handleTouch(MotionEvent e) {
        float x = e.getX();
        // Positions at or beyond the bar ends are ignored, so the thumb never leaves the bar and
        // the fraction stays strictly between 0 and 1.
        if (x > mPadding && x < getWidth() - mPadding) {
            mThumbX = x;
            float unit = (x - mPadding) / mLineWidth;
            int colorTemp = calculateColor(unit);
            mThumbPaint.setColor(colorTemp);

            if (onColorTempListener != null) {
                onColorTempListener.onColorChanged(unit, colorTemp);
            }

            invalidate();
        }
    }

    private int calculateColor(float unit) {
        if (unit < 0) {
            unit += 1;
        }
        if (unit <= 0) {
            return TEMP[0];
        }

        if (unit >= 1) {
            return TEMP[TEMP.length - 1];
        }

        // Example: unit 0.75 gives p 1.5, so stops 1 and 2 are blended half-way, and white with
        // 0xFFC7DDFF gives rgb(227, 238, 255).
        float p = unit * (TEMP.length - 1);
        int i = (int) p;
        p -= i;

        int color0 = TEMP[i];
        int color1 = TEMP[i + 1];
        int scale_r = ave(Color.red(color0), Color.red(color1), p);
        int scale_g = ave(Color.green(color0), Color.green(color1), p);
        int scale_b = ave(Color.blue(color0), Color.blue(color1), p);
        return Color.rgb(scale_r, scale_g, scale_b);
    }

    public interface OnColorTempListener {
        /**
         * temp is the thumb's fraction along the bar, and color is the interpolated thumb color.
         */
        void onColorChanged(float temp, int color);
    }

    private int ave(int s, int d, float p) {
        // Rounded linear step from s toward d by fraction p; e.g. 255 toward 199 at 0.5 gives 227.
        return s + Math.round(p * (d - s));
    }

    public int getColor() {
        return TEMP[0];
    }
}
