/*
 * Shows a ring of twelve dots that rotates while loading, or a centred empty or failed drawable,
 * or hides itself. The constructor precomputes dot radii, colours and positions from screen
 * density. setCurStatus picks the mode and requests a redraw. While loading, each onDraw paints
 * the ring starting at mIndex and keeps a repeating 140 ms animator running, whose repeats advance
 * mIndex and invalidate. Leaving loading mode or detaching from the window cancels and drops that
 * animator. The view consumes every touch event.
 */
package com.bravomex.widget.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bravomex.widget.R;

public class LoadingStatusView extends View {
    /**
     * -1 means no status set yet, and onDraw draws nothing until setCurStatus is called.
     */
    private int mCurStatus = -1;
    private Rect mRect;
    private Drawable mDrawable = null;

    private final Paint mPaint = new Paint();

    /**
     * Ring radius in pixels is 32 dp rounded, for example 96 px at density 3.
     */
    private final double mRadius;
    /**
     * The dot sizes, colours and positions of this view, filled by its constructor from its density.
     */
    private final float[] mPointR = new float[12];
    private final int[] mPointC = new int[mPointR.length];
    /**
     * Each dot gets one x,y offset from the view centre, lying on the circle of radius mRadius.
     */
    private final float[][] mPoints = new float[12][2];
    /**
     * This is the position slot where dot 0 is drawn. The animator advances it to rotate the ring,
     * and it stays in 0..11.
     */
    private int mIndex;
    private ValueAnimator valueAnimator;

    public LoadingStatusView(Context context) {
        this(context, null);
    }

    public LoadingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        float density = getContext().getResources().getDisplayMetrics().density;

        mRadius = Math.round(32f * density);
        int stroke = Math.round(2.4f * density);

        // The loop fills the first half and mirrors each value to the opposite end, so sizes and
        // colours rise, then fall symmetrically. For 12 dots, half is 6.
        int half = (mPointR.length + 1) >> 1;
        for (int i = 0; i < half; i++) {
            // progress runs 0, 1/6 up to 5/6. Over that range the radius grows from stroke to
            // about 1.83 times stroke, green falls from 190 to 82, and red rises from 70 to 103.
            float progress = (float) i / half;
            float factor = 1 + progress;
            float r = stroke * factor;
            mPointR[i] = r;
            mPointR[mPointR.length - 1 - i] = r;
            int g = (int) (progress * -130f) + 190;
            int b = 244;
            int red = 70 + (int) (40f * progress);
            int color = Color.rgb(red, g, b);
            mPointC[i] = color;
            mPointC[mPointC.length - 1 - i] = color;
        }

        // Dots are 30 degrees apart, and 360 divides evenly by 12, so the ring closes without a
        // gap.
        int step = 360 / (mPoints.length);

        int deg = 0;
        for (int i = 0; i < mPoints.length; i++, deg += step) {
            double angle = Math.toRadians(deg);
            mPoints[i] = calculatePointerPosition(angle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true without calling super claims every touch, so views beneath this one never
        // receive them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Any value other than 1 to 4 is stored but leaves visibility unchanged. onDraw then treats it
     * like failed or empty and draws the last drawable, if one is set.
     */
    public void setCurStatus(int curStatus) {
        mCurStatus = curStatus;
        // 1: loading, 2: hidden, 3: failed, 4: empty
        switch (mCurStatus) {
            case 2:
                setVisibility(View.GONE);
                break;
            case 4:
                setDrawable(R.drawable.ic_empty);
                break;
            case 3:
                setDrawable(R.drawable.ic_failed);
                break;
            case 1:
                setVisibility(View.VISIBLE);
                break;
        }
        invalidate();
    }

    private void setDrawable(int id) {
        mDrawable = getResources().getDrawable(id, null);
        if (mRect == null) {
            mRect = new Rect();
        }
        // Bounds are centred horizontally and sit above the origin. For example, a 100x80 drawable
        // gets (-50,-80,50,0), so after onDraw's translate its bottom edge rests on the view
        // centre.
        int width = mDrawable.getIntrinsicWidth() >> 1;
        int height = mDrawable.getIntrinsicHeight();
        mRect.set(-width, -height, width, 0);
        mDrawable.setBounds(mRect);
        setVisibility(View.VISIBLE);
    }

    private float[] calculatePointerPosition(double angle) {
        float x = (float) (mRadius * Math.cos(angle));
        float y = (float) (mRadius * Math.sin(angle));
        return new float[]{x, y};
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurStatus == -1) {
            return;
        }
        // This moves the origin to the view centre, which dot offsets and drawable bounds are
        // relative to.
        canvas.translate(getWidth() >> 1, getHeight() >> 1);
        if (mCurStatus == 1) {
            drawLoading(canvas);
        } else {
            // Any non-loading status cancels the animator, so it stops triggering redraws.
            stopAnim();
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }
    }

    private void drawLoading(Canvas canvas) {
        // Dot i is drawn at slot (mIndex + i) mod 12, so as mIndex grows the size and colour
        // pattern rotates around the ring.
        int index = mIndex;
        for (int i = 0; i < mPointR.length; i++) {
            float[] loc = mPoints[index];
            mPaint.setColor(mPointC[i]);
            canvas.drawCircle(loc[0], loc[1], mPointR[i], mPaint);
            if (++index >= mPointR.length) {
                index = 0;
            }
        }
        onLoading();
    }

    /**
     * A new animator is built only when none exists, which includes after stopAnim has nulled it.
     * Otherwise a paused one is resumed. ofInt(0) animates no real value; only its repeat callback
     * matters, firing about every 140 ms.
     */
    private void onLoading() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    mIndex++;
                    if (mIndex >= mPoints.length) {
                        mIndex = 0;
                    }
                    invalidate();
                }
            });
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(140);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.start();
        } else if (valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After reattaching, failed or empty status draws nothing until setCurStatus runs again,
        // while loading restarts on the next onDraw.
        if (mDrawable != null) {
            mDrawable = null;
        }
        stopAnim();
        super.onDetachedFromWindow();
    }

    /**
     * Cancelling and then nulling lets onLoading build a fresh animator next time.
     */
    private void stopAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }
}
