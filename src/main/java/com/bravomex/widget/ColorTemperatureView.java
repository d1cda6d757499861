/*
 * A circular colour-temperature picker: a 300-degree ring with a sweep gradient, a teardrop thumb
 * that turns to the touched angle, and a translucent centre disk with a text label. onMeasure
 * works everything out from the width: it makes the view square, builds the thumb path on the
 * positive x axis and fits the label size. onDraw moves the canvas to the centre and rotates it by
 * mCurAngle before drawing the thumb. Taps and scrolls go through the GestureDetector to
 * handleTouch, which turns the angle into a 0..1 progress, sets the label and thumb colour, and
 * notifies the listener. setTemp does the reverse, from progress to angle.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ColorTemperatureView extends View implements GestureDetector.OnGestureListener {

    /**
     * Gradient stops spread evenly round the full circle from 0 degrees (pointing right), 60
     * degrees apart for these seven entries. calculateColor blends the same table, so the thumb's
     * fill matches the ring under it. The last entry repeats the first, so the ring has no seam at
     * 0/360.
     */
    private static final int[] COLORS = new int[]{0xffffda96, 0xffffda96, 0xffc7ddff, 0xffc7ddff, Color.WHITE, Color.WHITE, 0xffffda96};
    /**
     * The arc runs clockwise from mStartAngle (120) for 300 degrees and ends at 60. This leaves a
     * 60-degree gap centred on 90 degrees, which is straight down in screen coordinates.
     */
    private static final int SWEEP_ANGLE = 300;
    private final GestureDetector mGestureDetector;
    private final RectF mWheelRectF;
    private final int mStartAngle;
    private final Paint mWheelPaint;
    private final float mThumbRadius;
    private final Paint mThumbPaint;
    private final Path mThumbPath;
    private final Paint mCirclePaint;
    private final Paint mLinePaint;
    private final Rect mTextRect;
    private final Paint mTextPaint;
    private final float mLineSize;

    private String mText;
    private int centerX;
    private int centerY;
    private float mCurAngle;
    private float mCircleRadius;
    private float textOffset;
    private float textSize;
    private OnColorTempChangeListener onColorTempChangeListener;

    public void setOnColorTempChangeListener(OnColorTempChangeListener listener) {
        this.onColorTempChangeListener = listener;
    }

    public ColorTemperatureView(Context context) {
        this(context, null);
    }

    public ColorTemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, this);
        mStartAngle = 120;
        mLineSize = 6 * density;
        // Points straight up, the middle of the arc; setTemp(0.5) gives the same -90, which
        // matches the white label set just below.
        mCurAngle = -90;
        mText = getResources().getString(R.string.temp_white);
        mThumbRadius = 15 * density;
        mWheelRectF = new RectF();
        mWheelPaint = new Paint();
        mThumbPath = new Path();
        // Centred at 0,0 because onDraw translates the canvas to the view centre before drawing.
        mWheelPaint.setShader(new SweepGradient(0, 0, COLORS, null));
        mWheelPaint.setStyle(Paint.Style.STROKE);
        mWheelPaint.setStrokeWidth(mThumbRadius);
        mWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mWheelPaint.setAntiAlias(true);
        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setShadowLayer(5 * density, 0, 0, Color.DKGRAY);
        textSize = 48 * density;
        mTextRect = new Rect();
        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.LTGRAY);
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(0x26f8f8f8);
        mCirclePaint.setAntiAlias(true);
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density * 2);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Only the width is used, with the screen width as the default; the height spec is ignored
        // and the view is made square, so centerY equals centerX.
        int width = getDefaultSize(screenWidth, widthMeasureSpec);
        centerX = width >> 1;
        centerY = width >> 1;
        float h = width >> 1;
        // Leaves 1.5 thumb radii between the arc and the view edge, so the thumb and the round
        // stroke caps stay inside.
        float radius = h - 1.5f * mThumbRadius;
        mWheelRectF.set(-radius, -radius, radius, radius);
        // With sin 45° ≈ 0.707 and a 15 px thumb radius, plusRadius ≈ 21.2 and plusX ≈ 10.6. The
        // path is a circle plus a triangle from its 45° points to a tip plusRadius inward, which
        // makes a teardrop pointing at the centre.
        double sin = Math.abs(Math.sin(Math.toRadians(45)));
        float plusRadius = (float) (mThumbRadius / sin);
        float plusX = (float) (mThumbRadius * sin);
        mThumbPath.reset();
        // Moves the circle outward, by about 3.1 px in that example, so the teardrop straddles the
        // arc.
        float x = radius + (plusRadius - mThumbRadius) / 2;
        mThumbPath.addCircle(x, 0, mThumbRadius, Path.Direction.CCW);
        mThumbPath.moveTo(x - plusX, -plusX);
        mThumbPath.lineTo(x - plusRadius, 0);
        mThumbPath.lineTo(x - plusX, plusX);
        mThumbPath.close();
        // For any positive thumb radius the second term wins (about 2.41 against 1.5 thumb radii),
        // so the disk stops just short of the teardrop tip.
        mCircleRadius = radius - Math.max(1.5f * mThumbRadius, plusRadius + mThumbRadius);
        // The label is fitted so the sample word spans at most 90% of the disk diameter; e.g. a
        // 240 px width at size 48 against a 180 px limit gives size 36. The field keeps the
        // smaller size, so later measures start from it and it never grows back.
        float maxTempWidth = mCircleRadius * 1.8f;
        mTextPaint.setTextSize(textSize);
        float textWidth = mTextPaint.measureText("WHITE");
        if (textWidth > maxTempWidth) {
            textSize = (int) (maxTempWidth / textWidth * textSize);
        }
        mTextPaint.setTextSize(textSize);
        mTextPaint.getTextBounds("WHITE", 0, "WHITE".length(), mTextRect);
        // Half the sample word's bound height is used as the baseline y, which roughly centres the
        // label on the disk.
        textOffset = mTextRect.height() >> 1;
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // From here on all drawing is relative to the centre, to match the shader, the arc
        // rectangle and the thumb path.
        canvas.translate(centerX, centerY);
        canvas.drawArc(mWheelRectF, mStartAngle, SWEEP_ANGLE, false, mWheelPaint);


        canvas.drawCircle(0, 0, mCircleRadius, mCirclePaint);
        canvas.drawText(mText, 0, textOffset, mTextPaint);
        // The rotation comes after the disk and label so they stay upright, while the tick and the
        // thumb, both built on the positive x axis, swing to the current angle.
        canvas.rotate(mCurAngle);
        canvas.drawLine(mCircleRadius - mLineSize, 0, mCircleRadius + mLineSize, 0, mLinePaint);
        canvas.drawPath(mThumbPath, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event so the view keeps getting the rest of the gesture.
        return true;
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
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    private void handleTouch(MotionEvent e) {
        float ex = e.getX() - centerX;
        float ey = e.getY() - centerY;
        // atan2 in screen coordinates gives -180..180, with 0 to the right and positive angles
        // going downward.
        double degrees = Math.toDegrees(Math.atan2(ey, ex));
        int mHideAngle = 180 - mStartAngle;
        // Touches strictly between 60 and 120 (the bottom gap) are ignored, and the previous
        // angle, colour and label stay.
        if (degrees > mHideAngle && degrees < mStartAngle) {
            return;
        }
        mCurAngle = (float) degrees;
        int color = calculateColor((float) Math.toRadians(mCurAngle));
        mThumbPaint.setColor(color);
        double temp = 0;
        // The condition reduces to degrees <= 60; those angles (-180..60) map to 60..300 along the
        // arc, while 120..180 maps to 0..60. For example, -90 gives 150 (progress 0.5), 120 gives
        // 0 and 60 gives 300.
        if (degrees <= 0 || (degrees > 0 && degrees <= mHideAngle)) {
            temp = degrees + mHideAngle + 180;
        } else {
            temp = degrees - mStartAngle;
        }
        if (temp < 0) {
            temp = 0;
        }
        if (temp > SWEEP_ANGLE) {
            temp = SWEEP_ANGLE;
        }
        double progress = temp / SWEEP_ANGLE;
        // Thirds of the arc choose the label: the start near 120 degrees is cold and the end near
        // 60 degrees is warm.
        if (progress <= 0.333) {
            mText = getResources().getString(R.string.temp_cold);
        } else if (progress > 0.666) {
            mText = getResources().getString(R.string.temp_warm);
        } else {
            mText = getResources().getString(R.string.temp_white);
        }
        invalidate();
        // The listener hears only about accepted touches, and only after the redraw has been
        // requested.
        if (null != onColorTempChangeListener) {
            onColorTempChangeListener.onTempChanged((float) progress);
        }
    }

    private int calculateColor(float radians) {
        // Turns the angle into a fraction of a turn and wraps negatives, so -90° gives 0.75. Then
        // p = 0.75 × 6 = 4.5, which blends COLORS[4] and COLORS[5] halfway and gives white.
        float unit = (float) (radians / (2 * Math.PI));
        if (unit < 0) {
            unit += 1;
        }
        if (unit <= 0) {
            return COLORS[0];
        }
        if (unit >= 1) {
            return COLORS[COLORS.length - 1];
        }

        float p = unit * (COLORS.length - 1);
        int i = (int) p;
        p -= i;

        int c0 = COLORS[i];
        int c1 = COLORS[i + 1];
        int red = ave(Color.red(c0), Color.red(c1), p);
        int green = ave(Color.green(c0), Color.green(c1), p);
        int blue = ave(Color.blue(c0), Color.blue(c1), p);
        return Color.rgb(red, green, blue);
    }

    private int ave(int s, int e, float p) {
        // A linear blend of one channel with rounding: from 255 to 199 at p = 0.5 gives 255 +
        // round(-28) = 227.
        return s + java.lang.Math.round(p * (e - s));
    }

    /**
     * The reverse of handleTouch: it clamps to 0..1, picks the label with the same thresholds and
     * converts progress to an angle along the arc. Unlike a touch, it does not notify the
     * listener.
     */
    public void setTemp(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        if (progress <= 0.333) {
            mText = getResources().getString(R.string.temp_cold);
        } else if (progress > 0.666) {
            mText = getResources().getString(R.string.temp_warm);
        } else {
            mText = getResources().getString(R.string.temp_white);
        }
        progress = progress * SWEEP_ANGLE;
        // The first 60 degrees of progress land at 120..180; past that the angle wraps into
        // -180..60, e.g. progress 1 gives 300 and then 60.
        if (progress <= 180 - mStartAngle) {
            mCurAngle = mStartAngle + progress;
        } else {
            mCurAngle = (progress + mStartAngle) - 360;
        }
        int color = calculateColor((float) Math.toRadians(mCurAngle));
        mThumbPaint.setColor(color);
        invalidate();
    }

    /**
     * Called only from handleTouch, not from setTemp.
     */
    public interface OnColorTempChangeListener {
        /**
         * 色温改变回调
         *
         * @param progress 当前色温，0-1
         */
        void onTempChanged(float progress);
    }

}
