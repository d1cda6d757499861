/*
 * An animated loading indicator: a row of dots whose sizes follow a fixed pattern that moves one
 * dot on each repeat of a looping 280 ms animator. The constructor builds the radius pattern and
 * the dot centres once. onDraw reads mIndex as the pattern offset, and the animator's repeat
 * callback moves it on and redraws. The animation starts when the view is attached to a window,
 * and it is cancelled and thrown away on detach.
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

public class IndicatorView extends View {

    private ValueAnimator valueAnimator;
    private final int mCount;
    private final Paint mPaint;
    private int mIndex;
    private final int width;
    private final int height;
    private final float[] mRadius;
    private final float[] mPoints;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        int color = a.getColor(R.styleable.IndicatorView_indicator_color, Color.WHITE);
        mCount = a.getInteger(R.styleable.IndicatorView_indicator_count, 4);
        float size = a.getDimension(R.styleable.IndicatorView_indicator_size, 4);
        float space = a.getDimension(R.styleable.IndicatorView_indicator_space, 4);
        a.recycle();
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The width fits mCount dots of the given size plus the gaps between them. The height is
        // twice the size, while no radius is larger than half of it.
        width = Math.round(mCount * size + (mCount - 1) * space);
        height = Math.round(size * 2);
        mRadius = new float[mCount];
        // radii are mirrored: largest at both ends, shrinking towards the middle
        float radius = size / 2;
        // With 5 dots of size 4 the loop gives radii 2, 1.3, 0.9, 1.3, 2. The first step keeps
        // full size, and each later step loses an extra 0.15 of the half-size.
        int m = mCount >> 1;
        for (int i = 0; i <= m; i++) {
            float temp = 1 - (i / (float) mCount);
            if (i != 0) {
                temp -= 0.15f;
            }
            temp = temp * radius;
            mRadius[i] = mRadius[mCount - i - 1] = temp;
        }
        mPoints = new float[mCount];
        for (int i = mCount - 1; i >= 0; i--) {
            // The centre x of dot i is the half-size plus i steps of size plus gap.
            mPoints[i] = radius + i * size + i * space;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int index = mIndex;
        float cy = height / 2.f;
        // Dots are walked right to left while the radius index starts at mIndex and wraps, so each
        // rise in mIndex moves the pattern one dot to the left.
        for (int i = mCount - 1; i >= 0; i--) {
            canvas.drawCircle(mPoints[i], cy, mRadius[index], mPaint);
            index++;
            if (index >= mCount) {
                index = 0;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    private void startAnim() {
        if (valueAnimator == null) {
            // The animated value is never read; the animator only acts as a repeating timer whose
            // repeat callback moves mIndex on.
            valueAnimator = ValueAnimator.ofInt(0);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    mIndex++;
                    if (mIndex >= mCount) {
                        mIndex = 0;
                    }
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(280);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        } else if (valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    private void stopAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            // Dropping the reference lets the next attach build a fresh animator.
            valueAnimator = null;
        }
    }
}
