/*
 * Draws the lower part of a circle centred on the view's top edge as an arc of
 * Utils.DEFAULT_SWEEP_ANGLE degrees, with a filled portion and a round thumb, and maps touches on
 * it to a value from 0 to Utils.SENSITIVITY_MAX. onMeasure fixes the radius, the touch rectangle
 * and the label position. handleTouch, reached from the GestureDetector's scroll and tap
 * callbacks, and setSensitivity both update mSweepAngle and mCurAngle, which onDraw reads; only
 * handleTouch notifies the listener.
 */
package com.bravomex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.listener.OnSensitivityChangeListener;

public class SensitivityBarView extends View implements GestureDetector.OnGestureListener{

    private OnSensitivityChangeListener onSensitivityChangeListener;

    public void setOnSensitivityChangeListener(OnSensitivityChangeListener onSensitivityChangeListener) {
        this.onSensitivityChangeListener = onSensitivityChangeListener;
    }

    private final GestureDetector mGestureDetector;

    private final Paint mNormalPaint;

    private final Paint mPressPaint;

    private final Paint mThumbPaint;

    private final RectF mWheelRectF;

    private final RectF mValidRect;

    /**
     * Canvas angles grow clockwise from the positive x axis, so an 80 degree sweep runs from 50
     * degrees at the arc's right end to 130 at its left end.
     */
    private final float mStartAngle;

    private final float mEndAngle;

    private final float mThumbRadius;

    private final float mPadding;

    private final int mTextHeight;

    private final String text;

    private final TextPaint mTextPaint;

    private float mTextXY;

    private int centerX;

    private int centerY;

    private float mWheelRadius;

    /**
     * Negative sweep of the filled part, drawn back from mEndAngle: -80 fills the whole arc, 0
     * none.
     */
    private float mSweepAngle;

    private double mCurAngle;

    public SensitivityBarView(Context context) {
        this(context, null);
    }

    public SensitivityBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensitivityBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);

        float density = getResources().getDisplayMetrics().density;

        /**
         * default color
         */
        int textColor = Color.BLACK;

        /**
         * default text size
         */
        float textSize = 14 * density;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SensitivityBarView, defStyleAttr, 0);
        text = array.getString(R.styleable.SpeedView_bar_text);
        textSize = array.getDimension(R.styleable.SpeedView_bar_textSize, textSize);
        textColor = array.getColor(R.styleable.SpeedView_bar_textColor, textColor);
        array.recycle();

        mValidRect = new RectF();
        mWheelRectF = new RectF();
        float len = Utils.DEFAULT_LINE_SIZE * density;

        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setColor(Color.GRAY);
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setStrokeWidth(len * 0.7f);

        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPressPaint.setStyle(Paint.Style.STROKE);
        mPressPaint.setColor(Color.WHITE);
        mPressPaint.setStrokeWidth(len);
        mPressPaint.setStrokeCap(Paint.Cap.ROUND);

        mThumbRadius = Utils.DEFAULT_THUMB_RADIUS * density;
        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(Color.WHITE);

        // With the height set to half the width, this gap keeps the thumb at the arc's lowest
        // point above the bottom edge.
        mPadding = mThumbRadius * 1.5f;

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // Measured on a fixed sample string, so the label offset depends on text size, not on the
        // label.
        mTextPaint.getTextBounds("text", 0, "text".length(), rect);
        mTextHeight = rect.height();

        mStartAngle = 90f - Utils.DEFAULT_SWEEP_ANGLE / 2;
        mEndAngle = mStartAngle + Utils.DEFAULT_SWEEP_ANGLE;

        // Starts half filled, thumb at 90 degrees, the arc's lowest point.
        mSweepAngle = -Utils.DEFAULT_SWEEP_ANGLE / 2;
        mCurAngle = Math.toRadians(90);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the screen width only for an UNSPECIFIED spec; the height spec is
        // ignored.
        int widthMeasure = getResources().getDisplayMetrics().widthPixels;
        int minW = getDefaultSize(widthMeasure, widthMeasureSpec);
        int minH = minW >> 1;
        centerX = minW >> 1;
        centerY = 0;

        mWheelRadius = centerX - mPadding;
        mWheelRectF.set(-mWheelRadius, -mWheelRadius, mWheelRadius, mWheelRadius);

        double radians = Math.toRadians(Utils.DEFAULT_SWEEP_ANGLE / 2);
        // x and y locate the arc's right end. Example: width 1080 at density 3 gives thumb radius
        // 36, padding 54, radius 486, x 312 and y 372, so touches count only within x -366..366
        // and y 318..540.
        float x = (float)Math.abs(Math.round(mWheelRadius * Math.sin(radians)));
        float y = (float)Math.abs(Math.round(mWheelRadius * Math.cos(radians)));

        // Label baseline two text heights below the arc ends, centred at x 0 after the canvas
        // translation.
        mTextXY = y + 2* mTextHeight;
        mValidRect.set(-x - mPadding, y - mPadding, x + mPadding, centerX);
        setMeasuredDimension(minW, minH);
    }

    private float[] calculatePointerPosition(double radians) {
        float x = Math.round(mWheelRadius * Math.cos(radians));
        float y = Math.round(mWheelRadius * Math.sin(radians));
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Origin moves to the circle centre, the frame mWheelRectF, calculatePointerPosition and
        // handleTouch all use.
        canvas.translate(centerX, centerY);
        // draw normal state arc
        canvas.drawArc(mWheelRectF, mStartAngle, Utils.DEFAULT_SWEEP_ANGLE, false, mNormalPaint);

        // draw press state arc
        canvas.drawArc(mWheelRectF, mEndAngle, mSweepAngle, false, mPressPaint);

        // draw thumb
        float[] xy = calculatePointerPosition(mCurAngle);
        canvas.drawCircle(xy[0], xy[1], mThumbRadius, mThumbPaint);

        // draw text
        if (text != null) {
            canvas.drawText(text, 0, mTextXY, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True is returned whatever the detector reports, so the view keeps the gesture even
        // though onDown returns false.
        mGestureDetector.onTouchEvent(event);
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        handleTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        handleTouch(e);
        return true;
    }

    private void handleTouch(MotionEvent event) {
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        if (!mValidRect.contains(x, y)) {
            return;
        }
        double radians = Math.atan2(y, x);
        double degree = Math.toDegrees(radians);
        // Because y grows downward, atan2 gives 50 to 130 degrees for points below the centre
        // between the arc ends; other angles are ignored.
        if (degree <= mEndAngle && degree >= mStartAngle) {
            mSweepAngle = Math.round(degree - mEndAngle);
            mCurAngle = radians;
            invalidate();
            if (onSensitivityChangeListener != null) {
                // Example: a touch at 90 degrees sets mSweepAngle to -40, so the listener receives
                // fraction -0.5 and value 2047.
                float sweepAngle = mSweepAngle / Utils.DEFAULT_SWEEP_ANGLE;
                int value = (int) (Math.abs(Utils.SENSITIVITY_MAX * sweepAngle));
                onSensitivityChangeListener.onSensitivityChanged(sweepAngle, value);
            }
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    public void setSensitivity(float value) {
        // Inverse of handleTouch for values 0 to SENSITIVITY_MAX: 4095 gives angle 80, thumb at 50
        // degrees and the arc fully filled.
        float angle = value * Utils.DEFAULT_SWEEP_ANGLE / Utils.SENSITIVITY_MAX;
        float startAngle = mStartAngle + Utils.DEFAULT_SWEEP_ANGLE - angle;

        mSweepAngle = -angle;
        mCurAngle = Math.toRadians(startAngle);
        invalidate();
    }
}
