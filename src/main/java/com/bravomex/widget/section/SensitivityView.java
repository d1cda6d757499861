/*
 * Draws a circular slider that covers 270 degrees, with its open gap at the bottom. onMeasure
 * fixes the radius and center from the width, and onDraw translates to that center to draw a gray
 * track, a white progress arc of mCurAngle degrees and a round thumb at the arc's end. Touches are
 * turned into an angle clockwise from the start point, clamped to the sweep, and reported to the
 * listener as a fraction and as a value scaled by Utils.SENSITIVITY_MAX. setSensitivity maps the
 * other way without notifying the listener.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.Utils;
import com.bravomex.widget.listener.OnSensitivityChangeListener;

public class SensitivityView extends View implements GestureDetector.OnGestureListener {

    /**
     * Canvas angles grow clockwise from the positive x axis. Starting at 135° (lower left), the
     * sweep runs over the top and ends at 405°, which is the lower right.
     */
    private static final int SWEEP_ANGLE = 270;

    private final Paint mPressPaint;
    private final Paint mNormalPaint;
    private final Paint mThumbPaint;
    private final RectF mRectF;
    private final float mThumbRadius;
    private float mRadius;
    private float mStartAngle;
    private float mCurAngle;
    private int mCenterX;
    private int mCenterY;
    private final GestureDetector mGestureDetector;
    private OnSensitivityChangeListener onSensitivityChangeListener;

    public void setOnSensitivityChangeListener(OnSensitivityChangeListener onSensitivityChangeListener) {
        this.onSensitivityChangeListener = onSensitivityChangeListener;
    }

    /**
     * A progress equal to SENSITIVITY_MAX gives the full 270°; the value is not clamped.
     */
    public void setSensitivity(float progress) {
        mCurAngle = (progress / Utils.SENSITIVITY_MAX) * SWEEP_ANGLE;
        invalidate();
    }

    public SensitivityView(Context context) {
        this(context, null);
    }

    public SensitivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensitivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final float density = displayMetrics.density;
        // This value only sets the two track stroke widths.
        final float curThumbRadius = 4f * density;
        mThumbRadius = 12f * density;

        mRectF = new RectF();

        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setColor(Color.GRAY);
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setStrokeWidth(curThumbRadius * 0.7F);

        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPressPaint.setStyle(Paint.Style.STROKE);
        mPressPaint.setColor(Color.WHITE);
        mPressPaint.setStrokeWidth(curThumbRadius);
        mPressPaint.setStrokeCap(Paint.Cap.ROUND);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 让他足够大
        final int width = getDefaultSize(displayMetrics.widthPixels, widthMeasureSpec);
        int h = width / 2;
        float offset = mThumbRadius * 1.5F;
        // Leaves 1.5 thumb radii between the arc and the edges, so the thumb is not clipped at the
        // top or the sides.
        final float radius = h - offset;
        mRadius = radius;
        mRectF.set(-radius, -radius, radius, radius);
        mStartAngle = 135F;
        // The arc's ends lie cos 45° × h below the center. For example, a width of 1000 px with a
        // 36 px thumb gives 500 × 1.707 + 18, about 871 px tall.
        int rectHeight = (int) (h * (1F + Math.cos(Math.toRadians(180 - mStartAngle))) + mThumbRadius * 0.5F);
        mCenterX = width / 2;
        // The center sits half the width down, as if the view were square.
        mCenterY = width / 2;
        setMeasuredDimension(width, rectHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Translates the canvas so that mRectF and the thumb coordinates are measured from the
        // center.
        canvas.translate(mCenterX, mCenterY);
        canvas.drawArc(mRectF, mStartAngle, SWEEP_ANGLE, false, mNormalPaint);
        canvas.drawArc(mRectF, mStartAngle, mCurAngle, false, mPressPaint);
        final double radians = Math.toRadians(mStartAngle + mCurAngle);
        float[] xy = calculatePointerPosition(radians);
        canvas.drawCircle(xy[0], xy[1], mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always claims the event, so the gesture keeps coming here even though onDown returns
        // false.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        handleTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        handleTouch(e2);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // ignore
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // ignore
    }

    private void handleTouch(MotionEvent e) {
        final float dx = e.getX() - mCenterX;
        final float dy = e.getY() - mCenterY;
        // atan2 yields degrees from -180 to 180, measured clockwise from the right because screen
        // y grows downward.
        final double degrees = Math.atan2(dy, dx) * 180 / Math.PI;
        // 去掉不在区域内的触点
        float extraDegrees = 180 - mStartAngle;
        // Angles strictly between 45° and 135° fall in the bottom gap, and the touch leaves the
        // value unchanged.
        if (degrees > extraDegrees && degrees < mStartAngle) return;
        // For angles up to 45°, the position is 225 + degrees; straight up (-90°) gives 135, the
        // midpoint. Angles from 135° to 180° give degrees - 135, so 180° maps to 45.
        if (degrees <= 0 || (degrees > 0 && degrees <= extraDegrees)) {
            mCurAngle = (float) (extraDegrees + 180 + degrees);
        } else {
            mCurAngle = (float) (degrees - mStartAngle);
        }
        // These clamps keep the angle within the track's 0 to 270 degree range.
        if (mCurAngle < 0) {
            mCurAngle = 0;
        }
        if (mCurAngle > SWEEP_ANGLE) {
            mCurAngle = SWEEP_ANGLE;
        }
        invalidate();
        if (onSensitivityChangeListener != null) {
            // The fraction runs from 0 to 1; the integer form truncates that fraction times
            // SENSITIVITY_MAX.
            final float progress = mCurAngle / SWEEP_ANGLE;
            onSensitivityChangeListener
                    .onSensitivityChanged(progress, (int) (progress * Utils.SENSITIVITY_MAX));
        }
    }

    private float[] calculatePointerPosition(double radians) {
        // Returns the point on the arc radius at that angle, relative to the translated center.
        final float cx = (float) (Math.cos(radians) * mRadius);
        final float cy = (float) (Math.sin(radians) * mRadius);
        return new float[]{cx, cy};
    }

}
