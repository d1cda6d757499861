/*
 * Draws a spinner of twelve dots on a circle whose sizes rise and fall around the ring, and shifts
 * that size pattern by one position on each animator repeat. The constructor reads the colour and
 * base dot size and fills the radius table. onMeasure squares the view and caches the dot
 * positions for the ring radius. onDraw pairs each radius with a position offset by mIndex. The
 * animator serves only as a timer, started on attach and dropped on detach.
 */
package com.bravomex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LoadingView extends View {

    private final float mSize;
    private final Paint mPaint;
    private double mRadius;
    /**
     * The dot positions of this view, recomputed whenever its measured radius changes.
     */
    private float[][] mPoints;
    private double mPointsRadius;
    /**
     * Fixed at twelve entries; mPoints is sized from this length, so both tables stay
     * index-aligned.
     */
    private final float[] mPointR = new float[12];

    private int centerX;
    private int centerY;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        int color = a.getColor(R.styleable.LoadingView_loading_color, Color.WHITE);
        mSize = a.getDimension(R.styleable.LoadingView_loading_size, getResources().getDimension(R.dimen.loading_size));
        a.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        // Dot radii grow towards the middle of the array and shrink symmetrically afterwards
        int size = mPointR.length >> 1;
        for(int i = 0; i <= size; i++) {
            // With size 6, radii run from mSize at indices 0 and 11 up to 2*mSize. The step i=6
            // overwrites indices 5 and 6, so two adjacent dots share the peak.
            float v = mSize * (i / (float) size + 1);
            mPointR[i] = v;
            mPointR[mPointR.length - 1 - i] = v;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        // The smaller side wins, so the ring always fits inside a square.
        width = height = Math.min(width, height);
        centerX = width >> 1;
        centerY = height >> 1;
        // The margin of 3*mSize keeps the largest dot, of radius 2*mSize, inside the view. For
        // example, width 200 and mSize 10 give a radius of 70, and the largest dot reaches 90.
        mRadius = centerX - mSize * 3;
        if(mPoints == null || mPointsRadius != mRadius) {
            mPointsRadius = mRadius;
            mPoints = new float[mPointR.length][2];
            int angle = 0;
            // 360/12 gives a step of 30 degrees. Because screen y grows downward, increasing
            // angles go clockwise from the positive x axis.
            int increase = 360 / mPointR.length;
            for(int i = 0; i < mPoints.length; i++) {
                mPoints[i] = calculatePointerPosition(Math.toRadians(angle));
                angle += increase;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Returns the spec size only for EXACTLY; otherwise it caps at or defaults to 200 px.
     */
    private int measureSize(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(200, size);
            case MeasureSpec.UNSPECIFIED:
            default:
                return 200;
        }
    }

    /**
     * The coordinates are relative to the centre; onDraw translates the canvas before using them.
     */
    private float[] calculatePointerPosition(double radians) {
        float x = (float) (mRadius * Math.cos(radians));
        float y = (float) (mRadius * Math.sin(radians));
        return new float[]{x, y};
    }

    /**
     * This is the position index that receives the first radius; it wraps within 0 to 11.
     */
    private int mIndex;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        // A local copy lets the loop wrap without moving the shared rotation offset.
        int index = mIndex;
        for(float r : mPointR) {
            float[] point = mPoints[index];
            canvas.drawCircle(point[0], point[1], r, mPaint);
            index++;
            if(index >= mPointR.length) {
                index = 0;
            }
        }
    }

    private ValueAnimator valueAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    private void startAnim() {
        if(valueAnimator == null) {
            // The single value is never read; the animator exists only so its repeat callback
            // fires.
            valueAnimator = ValueAnimator.ofInt(0);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    mIndex++;
                    if(mIndex >= mPointR.length) {
                        mIndex = 0;
                    }
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            // Each step takes 180 ms, so the pattern completes a full turn in 12 × 180 = 2160 ms.
            valueAnimator.setDuration(180);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        } else if(valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    private void stopAnim() {
        if(valueAnimator != null) {
            valueAnimator.cancel();
            // Clearing the field makes the next attach build and start a fresh animator.
            valueAnimator = null;
        }
    }
}
