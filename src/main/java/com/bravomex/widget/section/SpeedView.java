/*
 * Draws an 80-degree gauge hanging below the top centre of the view. A grey track runs from 50 to
 * 130 degrees, and a white arc grows from the 130-degree (lower-left) end toward 50 degrees to
 * show the current value, with an optional icon at the arc's end and an optional label below. The
 * value is set either by setSpeed or by taps and drags passed through a GestureDetector; both
 * paths set mSweepAngle and mCurAngle and then invalidate. onMeasure must run before drawing or
 * touch, since it sets the centre, radius and touch rectangle. Only touch changes notify the
 * listener, with a value in 0..255.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.R;

public class SpeedView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector mGestureDetector;

    private final String text;

    private final Paint mTextPaint;

    private final RectF mWheelRectF;
    private final Paint mNormalPaint;
    private final Paint mPressPaint;
    private float mWheelRadius;
    private final float mPadding;

    private final RectF mValidRect;

    private final float mStartAngle;
    private final float mEndAngle;

    private final Drawable mDrawable;

    /**
     * Sweep of the white arc, drawn from mEndAngle; setSpeed with 0..255 and touch keep it at zero
     * or below, so it runs back toward mStartAngle.
     */
    private float mSweepAngle;

    /**
     * Pointer position in radians, in the canvas angle convention: 0 points right, and angles grow
     * clockwise because y points down.
     */
    private double mCurAngle;

    private int centerX, centerY;
    private float mTextXY;
    private final int mTextHeight;
    private OnSpeedChangeListener onSpeedChangeListener;

    /**
     * Maps 0..255 onto the arc: 255 gives a sweep of -80 and a pointer at 50 degrees, 0 gives no
     * sweep and a pointer at 130 degrees, and 127 gives a sweep of about -39.8. The input is not
     * clamped, and the listener is not called.
     */
    public void setSpeed(int speedValue) {
        // the 80-degree arc covers the speed range 0..255
        float speed = speedValue * 80.0f / 255.0f;
        mSweepAngle = -speed;
        mCurAngle = Math.toRadians(mStartAngle + 80.0f - speed);
        invalidate();
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener onSpeedChangeListener) {
        this.onSpeedChangeListener = onSpeedChangeListener;
    }

    public SpeedView(Context context) {
        this(context, null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, this);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final float display = metrics.density;
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpeedView, defStyle, 0);
        text = array.getString(R.styleable.SpeedView_bar_text);
        float textSize = array.getDimension(R.styleable.SpeedView_bar_textSize, 14 * display);
        int textColor = array.getColor(R.styleable.SpeedView_bar_textColor, Color.BLACK);
        mDrawable = array.getDrawable(R.styleable.SpeedView_speed_icon);
        array.recycle();
        mValidRect = new RectF();
        mWheelRectF = new RectF();
        float width = 4 * display;
        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setColor(Color.GRAY);
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setStrokeWidth(width * 0.7f);

        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPressPaint.setStyle(Paint.Style.STROKE);
        mPressPaint.setColor(Color.WHITE);
        mPressPaint.setStrokeWidth(width);
        mPressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Keeps the arc, its stroke and the icon inside the view's width, and widens the touch
        // rectangle around the arc's ends.
        mPadding = 12 * display * 1.5f;
        int height = (int) (12 * display);
        if (mDrawable != null) {
            // The bounds are centred on the origin so that, after onDraw translates to the pointer
            // point, the icon is centred on the arc.
            mDrawable.setBounds(-height, -height, height, height);
        }

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // The height is measured on a fixed sample string, not on the label, and only sets how far
        // below the arc's ends the label sits.
        mTextPaint.getTextBounds("text", 0, "text".length(), rect);
        mTextHeight = rect.height();

        mStartAngle = 50.0f;
        mEndAngle = mStartAngle + 80.0f;
        // The view starts half full, with the pointer at 90 degrees (straight down), which is
        // about 127.5 on setSpeed's scale.
        mSweepAngle = -40.0f;
        mCurAngle = Math.toRadians(90.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        width = getDefaultSize(width, widthMeasureSpec);
        centerX = width >> 1;
        // The centre sits on the top edge, so only the lower half of the circle shows, where the
        // 50..130 degree arc lies; the view is made half as tall as it is wide.
        centerY = 0;
        mWheelRadius = centerX - mPadding;
        mWheelRectF.set(-mWheelRadius, -mWheelRadius, mWheelRadius, mWheelRadius);
        float cr = mWheelRadius;
        // dx and dy are the offsets of the arc's end points at 50 and 130 degrees, since sin 40 =
        // cos 50 and cos 40 = sin 50. The label goes two sample heights below these points, and
        // touches are accepted from one padding above them down to the bottom edge.
        double radians = Math.toRadians(90 - 50);
        float dx = Math.abs(Math.round(cr * Math.sin(radians)));
        float dy = Math.abs(Math.round(cr * Math.cos(radians)));
        mTextXY = dy + mTextHeight * 2.0f;
        mValidRect.set(-dx - mPadding, dy - mPadding, dx + mPadding, centerX);
        setMeasuredDimension(width, width >> 1);

    }

    /**
     * Turns an angle into a point on the wheel circle relative to the centre, rounded to whole
     * pixels, with y positive downward.
     */
    private float[] calculatePointerPosition(double radians) {
        float[] values = new float[2];
        values[0] = Math.round(mWheelRadius * Math.cos(radians));
        values[1] = Math.round(mWheelRadius * Math.sin(radians));
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        canvas.drawArc(mWheelRectF, mStartAngle, 80, false, mNormalPaint);
        // A negative sweep draws counter-clockwise from the 130-degree end.
        canvas.drawArc(mWheelRectF, mEndAngle, mSweepAngle, false, mPressPaint);
        if (text != null) {
            canvas.drawText(text, 0, mTextXY, mTextPaint);
        }

        final float[] values = calculatePointerPosition(mCurAngle);
        canvas.translate(values[0], values[1]);

        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event so the detector keeps receiving the whole gesture, which is
        // why onDown's false return has no effect.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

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

    private void handleTouch(MotionEvent me) {
        float x = me.getX() - centerX;
        float y = me.getY() - centerY;
        if (!mValidRect.contains(x, y))
            return;
        // With y pointing down, atan2 gives the same clockwise angle convention as drawArc, so the
        // result compares directly with the 50..130 range; touches outside that range are dropped.
        double radians = Math.atan2(y, x);
        double degree = Math.toDegrees(radians);
        if (degree <= mEndAngle && degree >= mStartAngle) {
            // The sweep is rounded to whole degrees. For example, a touch at 90 degrees gives a
            // sweep of -40 and a reported value of (int) 127.5 = 127, while setSpeed(127) gives a
            // slightly different sweep.
            mSweepAngle = Math.round(degree - mEndAngle);
            mCurAngle = radians;
            invalidate();
            if (onSpeedChangeListener != null) {
                int value = (int) Math.abs(mSweepAngle * 255 / 80);
                onSpeedChangeListener.onSpeedChanged(value);
            }
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    public interface OnSpeedChangeListener {
        void onSpeedChanged(int speed);
    }
}
