/*
 * Draws a stroked horizontal track with a progress line over it and converts touch positions into
 * a progress value from 0 to Utils.BRIGHTNESS_MAX. onMeasure lays out both rectangles and stores
 * the track length in mContentWidth, which every progress computation divides by. onTouchEvent
 * handles ACTION_UP itself, then feeds the event to a GestureDetector whose onDown, onSingleTapUp
 * and onScroll callbacks move the progress end, redraw and notify the OnSeekChangeListener.
 */
package com.bravomex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SeekView extends View implements GestureDetector.OnGestureListener {

    /**
     * Track length between its stroke end centres; zero until the first measure pass.
     */
    private float mContentWidth;
    private final float mTrackSize;
    /**
     * The track is inset by half a stroke so the round caps, which extend that far past each end,
     * stay inside the padding.
     */
    private final float mHalfSize;

    private final ColorStateList mTrackColor;
    private final RectF mTrackRF;
    private final Paint mTrackPaint;

    private final ColorStateList mProgressColor;
    private final RectF mProgressRF;
    private final Paint mProgressPaint;

    private final GestureDetector mGestureDetector;

    private OnSeekChangeListener onSeekChangeListener;

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }

    public SeekView(Context context) {
        this(context, null);
    }

    public SeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);
        // An absent colour attribute leaves its ColorStateList null, and onDraw then keeps the
        // paint's default colour.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SeekView, defStyleAttr, 0);
        mTrackSize = typedArray.getDimension(R.styleable.SeekView_trackSize, 0.f);

        mTrackColor = typedArray.getColorStateList(R.styleable.SeekView_seekTrackColor);
        mProgressColor = typedArray.getColorStateList(R.styleable.SeekView_seekProgressColor);
        typedArray.recycle();

        mHalfSize = mTrackSize / 2;

        mTrackRF = new RectF();
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(mTrackSize);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeJoin(Paint.Join.ROUND);

        mProgressRF = new RectF();
        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(mTrackSize);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minW = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int minH = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        int paddingLeft   = getPaddingLeft();
        int paddingTop    = getPaddingTop();
        int paddingRight  = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Padding plus one stroke, rounded to nearest by adding 0.5 before the cast: 10 + 10 + 7.6
        // + 0.5 gives 28.
        int w = (int) (paddingLeft + paddingRight + mTrackSize + 0.5f);
        int h = (int) (paddingTop + paddingBottom + mTrackSize + 0.5f);

        minW = Math.max(w, minW);
        minH = Math.max(h, minH);

        // Share of the track covered by progress, so it survives a new measure pass.
        float fraction = mContentWidth > 0 ? (mProgressRF.right - mTrackRF.left) / mContentWidth : 0f;
        // Example: minW 200, padding 10 per side and track size 8 give track ends 14 and 186, so
        // mContentWidth becomes 172, and a progress end that covered half the old track lands at
        // 14 + 0.5 * 172 = 100.
        float cy = paddingTop + (minH - paddingTop - paddingBottom) * 0.5f;
        mTrackRF.set(paddingLeft + mHalfSize,            cy - mHalfSize,
                     minW - paddingRight - mHalfSize,    cy + mHalfSize);

        // Every measure pass keeps the progress line at the same share of the track.
        mProgressRF.set(paddingLeft + mHalfSize,         cy - mHalfSize,
                        paddingLeft + mHalfSize + fraction * (mTrackRF.right - mTrackRF.left), cy + mHalfSize);
        // Stored only after the progress line is rebuilt, because the fraction above needs the
        // previous width.
        mContentWidth = mTrackRF.right - mTrackRF.left;
        setMeasuredDimension(minW, minH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colours are resolved for the current drawable state on every draw, so state changes need
        // only a redraw.
        int[] state = getDrawableState();

        if (mTrackColor != null) {
            int defaultColor = mTrackColor.getDefaultColor();
            int trackColor = mTrackColor.getColorForState(state, defaultColor);
            mTrackPaint.setColor(trackColor);
        }
        canvas.drawLine(mTrackRF.left,  mTrackRF.centerY(), mTrackRF.right, mTrackRF.centerY(), mTrackPaint);

        if (mProgressColor != null) {
            int defaultColor = mProgressColor.getDefaultColor();
            int progressColor = mProgressColor.getColorForState(state, defaultColor);
            mProgressPaint.setColor(progressColor);
        }
        canvas.drawLine(mProgressRF.left, mProgressRF.centerY(), mProgressRF.right, mProgressRF.centerY(), mProgressPaint);
    }

    /**
     * ACTION_UP is handled ahead of the gesture detector while the view is enabled. It
     * reports the final clamped progress and ends focus. For a tap inside the track, onSingleTapUp
     * then reports the same progress again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //track the finger click and slide events
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            // calculate the SeekBar progress
            float cx = event.getX();
            // Clamping means a release past either end reports 0 or BRIGHTNESS_MAX.
            cx = (cx < mTrackRF.left ? mTrackRF.left : (cx > mTrackRF.right ? mTrackRF.right : cx));

            mProgressRF.set(mTrackRF.left,  mTrackRF.top,
                            cx,             mTrackRF.bottom);
            invalidate();
            if (onSeekChangeListener != null) {
                // Example: track left 14, mContentWidth 172 and release at x 100 give 86 * 4095 /
                // 172 = 2047.5, truncated to 2047.
                int progress = (int) (((cx - mTrackRF.left) * Utils.BRIGHTNESS_MAX) / mContentWidth);
                onSeekChangeListener.onSeekChanged(progress);
                onSeekChangeListener.onFocusChanged(false);
            }
        }

        if (isEnabled()) {
            boolean result = mGestureDetector.onTouchEvent(event);
            // While the detector consumes the gesture the parent is told not to intercept, so a
            // drag inside a scrolling container stays with this view.
            getParent().requestDisallowInterceptTouchEvent(result);
            return result;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if(onSeekChangeListener != null) {
            onSeekChangeListener.onFocusChanged(true);
        }
        // Returning true makes onTouchEvent return true for ACTION_DOWN, so the move and up events
        // that drive onScroll and onSingleTapUp keep arriving.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // calculate the SeekBar progress
        float cx = e.getX();
        // Unlike release and drag, a tap outside the track is ignored rather than clamped, yet
        // still counts as handled.
        if (cx < mTrackRF.left || cx > mTrackRF.right) {
            return true;
        }
        mProgressRF.set(mTrackRF.left,  mTrackRF.top,
                        cx,             mTrackRF.bottom);
        invalidate();
        if(onSeekChangeListener != null) {
            int progress = (int) (((cx - mTrackRF.left) * Utils.BRIGHTNESS_MAX) / mContentWidth);
            onSeekChangeListener.onSeekChanged(progress);
        }
        return true;
    }

    /**
     * Milliseconds of the last drag update; starting at 0, the first scroll always passes the 10
     * ms check.
     */
    private long lastTime;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Rejects clearly vertical moves: distanceX 5 and distanceY 20 differ by 15, so false is
        // returned and the parent may take the gesture.
        if(Math.abs(distanceY) - Math.abs(distanceX) < 12) {
            // filter sliding too close
            long currentTime = System.currentTimeMillis();
            // Updates at most once per 10 ms. lastTime is refreshed only when an update is made.
            if (currentTime - lastTime > 10) {
                // calculate the SeekBar progress
                float cx = e2.getX();
                cx = (cx < mTrackRF.left ? mTrackRF.left : (cx > mTrackRF.right ? mTrackRF.right : cx));

                mProgressRF.set(mTrackRF.left,  mTrackRF.top,
                                cx,             mTrackRF.bottom);
                invalidate();
                if(onSeekChangeListener != null) {
                    int progress = (int) (((cx - mTrackRF.left) * Utils.BRIGHTNESS_MAX) / mContentWidth);
                    onSeekChangeListener.onSeekChanged(progress);
                }
                lastTime = currentTime;
            }
            // Throttled events still return true so the drag stays claimed.
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Listener for progress changes and focus changes of the SeekBar.
     */
    public interface OnSeekChangeListener {
        void onSeekChanged(int progress);

        /**
         * Called with true when a touch goes down and false on release, both only while the view
         * is enabled.
         */
        void onFocusChanged(boolean isFocus);
    }
}
