/*
 * Color picker with a sweep-gradient ring carrying a draggable thumb, and preset color discs
 * placed on a smaller inner circle. onMeasure fixes the center, ring radius, tap band and disc
 * bounds that onDraw and the touch handlers read, so measurement must come before drawing or
 * touch. Ring taps and drags turn the touch angle into a color blended from Utils.COLORS. Taps
 * further in select a preset from Utils.DEFAULT_COLORS by index, and both paths report to the
 * listener.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ColorHiveView extends View implements GestureDetector.OnGestureListener {
    private int mColor;
    /**
     * Thumb angle in radians from atan2, measured from the positive x axis with y pointing down; 0
     * puts the thumb right of center.
     */
    private double mThumbXY;
    private int centerX;
    private int centerY;
    private final Paint mRingPaint;
    private final Paint mThumbPaint;
    private final GestureDetector mGestureDetector;
    private float mRingRadius;
    private float mThumbRadius;
    private float mThumbInnerRadius;
    private float mRingMax;
    private float mRingMin;

    private final Paint mBlockPaint;
    private final Paint mBlockSelectPaint;
    private final RectF[] rectFS = new RectF[Utils.DEFAULT_COLORS.length];
    private float mBlockRadius;
    private int mSelectIndex = -1;
    private OnPaletteColorSelectListener onColorSelectListener;

    public ColorHiveView(Context context) {
        this(context, null);
    }

    public ColorHiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorHiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);

        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mThumbInnerRadius = 10 * density;

        mBlockRadius = 20 * density;

        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // The gradient is centered at (0, 0) because onDraw translates to the view center. With
        // null positions the colors spread evenly around the turn from angle 0, the same start and
        // direction atan2 uses on screen, so the thumb angle matches the ring color beneath it.
        mRingPaint.setShader(new SweepGradient(0, 0, Utils.COLORS, null));
        mRingPaint.setStyle(Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Style.FILL);

        // Equals calculateColor(0), so the starting color agrees with the thumb at angle 0.
        mColor = Utils.COLORS[0];

        mBlockPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBlockPaint.setColor(Color.RED);
        mBlockPaint.setStyle(Style.FILL);

        mBlockSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBlockSelectPaint.setColor(Color.RED);
        mBlockSelectPaint.setStyle(Style.STROKE);
        // A stroke of half the radius drawn at 0.75 of the radius covers 0.5 to 1.0 of it, so a
        // selected disc becomes a ring with the same outer edge as an unselected one.
        mBlockSelectPaint.setStrokeWidth(mBlockRadius / 2);

        for (int i = 0; i < Utils.DEFAULT_COLORS.length; i++) {
            rectFS[i] = new RectF();
        }
    }

    public void setOnColorSelectListener(OnPaletteColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        int size = Math.min(width, height);
        centerX = centerY = size >> 1;

        float stroke = mThumbRadius * 1.5f;
        // This leaves 1.5 thumb radii between the ring and the edge so the thumb fits inside the
        // view. At density 1 and side 400, the center is 200, stroke is 18 and the ring radius is
        // 182.
        mRingRadius = centerX - stroke;
        mRingMax = centerX;
        mRingMin = mRingRadius - stroke;

        float blockRingRadius = mRingRadius * 0.6f;
        // The tap band runs from the ring radius minus the stroke up to the edge, 164 to 200 in
        // that example. Its inner limit may not drop below the discs' outer edge, 109.2 + 20 =
        // 129.2.
        mRingMin = Math.max(mRingMin, blockRingRadius + mBlockRadius);

        for (int i = 0; i < rectFS.length; i++) {
            // Disc i sits at i * 45 degrees. Its bounds are kept relative to the center, the same
            // frame that taps are converted into.
            float[] poi = calculatePointerPosition(Math.toRadians(i * 45), blockRingRadius);
            rectFS[i].set(poi[0] - mBlockRadius, poi[1] - mBlockRadius, poi[0] + mBlockRadius, poi[1]
                + mBlockRadius);
        }

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);

        canvas.drawCircle(0, 0, mRingRadius, mRingPaint);

        mThumbPaint.setColor(Color.WHITE);
        float[] thumb = calculatePointerPosition(mThumbXY, mRingRadius);
        canvas.drawCircle(thumb[0], thumb[1], mThumbRadius, mThumbPaint);

        mThumbPaint.setColor(mColor);
        canvas.drawCircle(thumb[0], thumb[1], mThumbInnerRadius, mThumbPaint);

        for (int i = 0; i < rectFS.length; i++) {
            if (mSelectIndex == i) {
                mBlockSelectPaint.setColor(Utils.DEFAULT_COLORS[i]);
                canvas.drawCircle(rectFS[i].centerX(), rectFS[i].centerY(), mBlockRadius * 0.75f,
                    mBlockSelectPaint);
            } else {
                mBlockPaint.setColor(Utils.DEFAULT_COLORS[i]);
                canvas.drawCircle(rectFS[i].centerX(), rectFS[i].centerY(), mBlockRadius, mBlockPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the gesture's later events arriving, so the detector can
        // report taps and scrolls.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double getSqrt = getSqrt(x, y);
        if (getSqrt <= mRingMax && getSqrt >= mRingMin) {
            mThumbXY = Math.atan2(y, x);
            mColor = calculateColor(mThumbXY);
            invalidate();
            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelected(mColor);
            }
        } else if (getSqrt < mRingMin) {
            for (int i = 0; i < rectFS.length; i++) {
                if (rectFS[i].contains(x, y)) {
                    mSelectIndex = i;
                    if (onColorSelectListener != null) {
                        onColorSelectListener.onColorSelected(Utils.DEFAULT_COLORS[i]);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float x = e2.getX() - centerX;
        float y = e2.getY() - centerY;
        mThumbXY = Math.atan2(y, x);
        mColor = calculateColor(mThumbXY);
        invalidate();
        if (onColorSelectListener != null) {
            onColorSelectListener.onColorSelected(mColor);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    private int calculateColor(double angle) {
        double unit = angle / (2 * Math.PI);
        // atan2 returns -π to π, so unit starts between -0.5 and 0.5; adding 1 to negative values
        // maps it onto 0 to 1, so -π/2 becomes 0.75.
        if (unit < 0) {
            unit += 1;
        }

        if (unit <= 0) {
            return Utils.COLORS[0];
        }
        if (unit >= 1) {
            return Utils.COLORS[Utils.COLORS.length - 1];
        }

        // With seven entries, unit 0.3 gives p = 1.8, so entries 1 and 2 are blended with weight
        // 0.8 toward entry 2.
        double p = unit * (Utils.COLORS.length - 1);
        int i = (int) p;
        p -= i;

        int c0 = Utils.COLORS[i];
        int c1 = Utils.COLORS[i + 1];

        int red = ave(Color.red(c0), Color.red(c1), p);
        int green = ave(Color.green(c0), Color.green(c1), p);
        int blue = ave(Color.blue(c0), Color.blue(c1), p);
        return Color.rgb(red, green, blue);
    }

    private int ave(int s, int d, double p) {
        // Linear blend of one channel, rounded: s = 200, d = 100, p = 0.25 gives 200 + round(-25)
        // = 175.
        return (int) (s + Math.round(p * (d - s)));
    }

    private float[] calculatePointerPosition(double angle, float radius) {
        return new float[]{(float) (radius * Math.cos(angle)), (float) (radius * Math.sin(angle))};
    }

    private double getSqrt(float x, float y) {
        return Math.sqrt(Math.pow(y, 2) + Math.pow(x, 2));
    }

    /**
     * Redraws only when a preset was highlighted; ring picks leave mSelectIndex as it is.
     */
    public void resetSelect() {
        if (mSelectIndex != -1){
            mSelectIndex = -1;
            invalidate();
        }
    }

}
