/*
 * Draws an 80 degree arc along the bottom of a circle centered at the view's top middle, with a
 * thumb that sets a saturation level from 0 at the left end to Utils.SATURATION_MAX at the right
 * end. onMeasure sizes the arc from the width and builds the touch rectangle and gradient.
 * setSaturation and handleTouch each map between level and angle and pick the thumb fill through
 * calculateColor. Taps and drags pass through the GestureDetector to handleTouch, which reports
 * the new level and color to the listener before redrawing.
 */
package com.bravomex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SaturationView extends View implements GestureDetector.OnGestureListener {
    /**
     * Gradient stops: COLORS[0] marks the right end (maximum level) and COLORS[1] the left end
     * (zero); calculateColor blends between them in index order.
     */
    private static final int[] COLORS = new int[]{0xfffdfdfe, 0xff4689fb};
    private final GestureDetector mGestureDetector;
    private final RectF mValidRect, mWheelRectF;
    private final Paint mWheelPaint, mThumbPaint, mTextPaint;
    private final int mTextHeight;
    private final String text;
    private final float mThumbRadius, mInnerThumbRadius;
    private float mWheelRadius, mTextXY;
    private final float mStartAngle;
    private double mCurAngle;
    private int mColor = Color.WHITE;
    private int centerX, centerY;
    public SaturationView(Context context) {
        this(context, null);
    }

    public SaturationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaturationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);
        final float density = getResources().getDisplayMetrics().density;
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SaturationView, defStyleAttr, 0);
        text = ta.getString(R.styleable.SaturationView_bar_text);
        float textSize = ta.getDimension(R.styleable.SaturationView_bar_textSize, 14 * density);
        int textColor = ta.getColor(R.styleable.SaturationView_bar_textColor, Color.GRAY);
        ta.recycle();
        mValidRect = new RectF();
        mWheelRectF = new RectF();
        mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWheelPaint.setStyle(Paint.Style.STROKE);
        mWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mWheelPaint.setStrokeWidth(4 * density);

        mThumbRadius = 12 * density;
        mInnerThumbRadius = 10 * density;
        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        Rect rect = new Rect();
        mTextPaint.getTextBounds("text", 0, "text".length(), rect);
        mTextHeight = rect.height();

        // The arc runs clockwise from 50 to 130 degrees, symmetric about straight down (90),
        // because Android angles grow clockwise from +x.
        mStartAngle = 50;
        // Until setSaturation or a touch, the thumb sits at 90 degrees, the arc middle, with a
        // white fill.
        mCurAngle = Math.toRadians(90);
    }

    public void setOnSaturationChangeListener(OnSaturationChangeListener listener) {
        onSaturationChangeListener = listener;
    }

    public void setSaturation(float saturation) {
        final float scale = saturation / Utils.SATURATION_MAX;//0--->4095
        // Level 0 maps to 130 degrees (left end) and the maximum to 50 (right end); the fill uses
        // the inverted ratio, so level 0 gets COLORS[1].
        mCurAngle = Math.toRadians(mStartAngle + 80 - 80 * scale);
        mColor = calculateColor(1 - scale);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen width is only the fallback for an unspecified width spec; the height is always
        // half the chosen width.
        int width = getResources().getDisplayMetrics().widthPixels;//Device size
        int finalSize = getDefaultSize(width, widthMeasureSpec);
        int radius = finalSize >> 1;
        // The circle center is the top middle of the view, so only the lower part of the circle,
        // where the arc lies, is visible.
        centerY = 0;
        centerX =  radius;
        double radian = Math.toRadians(40);
        // Example: width 1080 at density 3 gives radius 540, thumb radius 36, wheel radius 486,
        // and arc ends at x = ±312, y = 372, because 50 degrees from +x is 40 degrees from
        // straight down.
        mWheelRadius = radius - mThumbRadius * 1.5f;
        mWheelRectF.set(-mWheelRadius, -mWheelRadius, mWheelRadius, mWheelRadius);
        float offsetX = Math.abs(Math.round(mWheelRadius * Math.sin(radian)));
        float offsetY = Math.abs(Math.round(mWheelRadius * Math.cos(radian)));
        mTextXY = offsetY + 2 * mTextHeight;
        // Touch region reaching 1.5 thumb radii past the arc ends sideways, from 1.5 thumb radii
        // above their height down to the view bottom: in the example left -366, top 318, right
        // 366, bottom 540.
        mValidRect.set(-offsetX - mThumbRadius * 1.5F, offsetY - mThumbRadius * 1.5F, offsetX + mThumbRadius * 1.5F, radius);
        // The gradient is rebuilt on every measure so it follows the current end points. Its
        // right end is COLORS[0] and its left end COLORS[1].
        mWheelPaint.setShader(new LinearGradient(offsetX, offsetY, -offsetX, offsetY, COLORS, null, Shader.TileMode.CLAMP));
        setMeasuredDimension(finalSize, radius);
    }

    private float[] calculatePointerPosition(double angle) {
        float x = (float) (mWheelRadius * Math.cos(angle));
        float y = (float) (mWheelRadius * Math.sin(angle));
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        canvas.drawArc(mWheelRectF, mStartAngle, 80, false, mWheelPaint);
        float[] point = calculatePointerPosition(mCurAngle);
        mThumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(point[0], point[1], mThumbRadius, mThumbPaint);
        mThumbPaint.setColor(mColor);
        canvas.drawCircle(point[0], point[1], mInnerThumbRadius, mThumbPaint);
        if (text != null)
            canvas.drawText(text, 0, mTextXY, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps getting the gesture's events even though onDown
        // returns false; the detector still reports taps and scrolls.
        mGestureDetector.onTouchEvent(event);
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

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void handleTouch(MotionEvent event) {
        // Moves the touch into arc coordinates; centerY is 0, so y is unchanged.
        float x = event.getX() - centerX;//0,2r
        float y = event.getY() - centerY;

        if (mValidRect.contains(x, y)) {
            double angle = Math.atan2(y, x);
            double toAngle = Math.toDegrees(angle);
            // Touches inside the rectangle but outside the 50 to 130 degree range are dropped, as
            // are all touches outside the rectangle.
            if (toAngle <= mStartAngle + 80 && toAngle >= mStartAngle) {
                // Example: 70 degrees gives scale (130 - 70) / 80 = 0.75 and fill
                // calculateColor(0.25).
                final float scale = (float) ((mStartAngle + 80 - toAngle) / 80);
                mColor = calculateColor(1 - scale);//white->blue, invert
                // The listener hears the new level before the thumb angle is updated and the view
                // redrawn.
                if (onSaturationChangeListener != null)
                    onSaturationChangeListener.onSaturationChanged((int)(scale * Utils.SATURATION_MAX), mColor);

                mCurAngle = angle;
                invalidate();
            }
        }
    }

    private int calculateColor(float ratio) {
        // Ratios at or beyond the ends return the end colors unchanged. In between, pos picks the
        // pair of neighbouring stops and subRatio the place between them; with two stops, pos
        // equals ratio and index is 0. Color.rgb makes the result opaque.
        if (ratio <= 0f)
            return COLORS[0];
        else if (ratio >= 1.0)
            return COLORS[COLORS.length - 1];

        float pos = ratio * (COLORS.length - 1);
        int index = (int) pos;
        float subRatio = pos - index;

        int start = COLORS[index];
        int end = COLORS[index + 1];

        int r = ave(Color.red(start), Color.red(end), subRatio);
        int g = ave(Color.green(start), Color.green(end), subRatio);
        int b = ave(Color.blue(start), Color.blue(end), subRatio);
        return Color.rgb(r, g, b);
    }

    /**
     * Linear step from src toward dst, rounded: src 200, dst 100, pec 0.25 gives 200 + round(-25)
     * = 175.
     */
    private int ave(int src, int dst, float pec) {
        return src + Math.round(pec * (dst - src));
    }

    private OnSaturationChangeListener onSaturationChangeListener;

    public interface OnSaturationChangeListener {
        /**
         * saturation is the scale times Utils.SATURATION_MAX, truncated to int; color is the
         * thumb's new fill.
         */
        void onSaturationChanged(int saturation, int color);
    }
}
