/*
 * Draws expanding, fading circles while an endlessly repeating ValueAnimator runs. startSearch
 * creates the animator, whose updates store the cycle progress and redraw; stopSearch cancels and
 * clears it, and onDraw draws nothing while it is null. Leaving the window stops the animation, so
 * it must be started again after the view is re-attached.
 */
package com.bravomex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Search animation: circles grow from the centre and fade out while startSearch runs.
 */
public class WaveView extends View {
    private static final int WAVES = 3;
    /**
     * Milliseconds for one grow-and-fade cycle of each wave.
     */
    private static final long DURATION = 2400;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void startSearch() {
        // A call while running is ignored, so only one animator drives the view.
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopSearch() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSearch();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        // Waves reach the edge of the shorter side and are centred in the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The waves are a third of a cycle apart; each grows to the edge and fades as it grows.
        for (int i = 0; i < WAVES; i++) {
            // Wave i runs i/3 of a cycle ahead and wraps through % 1; e.g. at progress 0.8 the
            // waves are at 0.8, 0.133 and 0.467.
            float fraction = (mProgress + (float) i / WAVES) % 1f;
            // Alpha falls from 120 at the centre to 0 at the edge; fraction 0.5 gives 60.
            mPaint.setColor(Color.argb((int) ((1 - fraction) * 120), 70, 190, 244));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, fraction * maxRadius, mPaint);
        }
    }
}
