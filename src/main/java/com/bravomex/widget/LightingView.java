/*
 * A brightness slider drawn as an 80-degree arc over the top of a circle, from -130 to -50
 * degrees, with a grey-to-white horizontal gradient, a round thumb and an optional label. From the
 * width, onMeasure works out the radius, the label position, a rectangle of accepted touches and
 * the gradient. It also makes the view half as tall as it is wide, so the circle's centre sits on
 * the bottom edge. Taps and scrolls reach handleTouch, which converts the touch angle to a 0..mMax
 * value for the listener; setBrightness maps a value back to the thumb angle.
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
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LightingView extends View implements GestureDetector.OnGestureListener {
    private static final int[] COLORS = new int[]{Color.GRAY, Color.WHITE, Color.WHITE};
    private float mWheelRadius;
    private final GestureDetector mGestureDetector;
    private final RectF mWheelRectF;
    private final Paint mWheelPaint;
    private final float mThumbRadius;
    private final Paint mThumbPaint;
    private final TextPaint mTextPaint;
    private final int mTextHeight;
    private final float mStartAngle;
    private final int mMax;
    private final RectF mValidRect;
    private final String text;
    private float mTextXY;
    private double mAngle;
    private int centerX;
    private int centerY;
    private OnBrightnessChangeListener onBrightnessChangeListener;

    public void setBrightness(float progress) {
        // Maps 0..mMax evenly onto the 80-degree arc; with mMax 100, a value of 50 gives -90, the
        // top. Values outside 0..mMax are not clamped and put the thumb past the arc ends.
        mAngle = Math.toRadians(progress * 80 / mMax + mStartAngle);
        invalidate();
    }

    public void setOnBrightnessChangeListener(OnBrightnessChangeListener listener) {
        this.onBrightnessChangeListener = listener;
    }

    public LightingView(Context context) {
        this(context, null);
    }

    public LightingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LightingView, defStyle, 0);
        text = arr.getString(R.styleable.LightingView_bar_text);
        mMax = arr.getInt(R.styleable.LightingView_light_max, Utils.BRIGHTNESS_MAX);
        float textSize = arr.getDimension(R.styleable.LightingView_bar_textSize, 14 * density);
        int textColor = arr.getColor(R.styleable.LightingView_bar_textColor, Color.WHITE);
        arr.recycle();
        // Canvas angles run clockwise with y pointing down, so -130..-50 is an arc centred on
        // straight up (-90).
        mStartAngle = -130;
        mAngle = Math.toRadians(mStartAngle);
        mValidRect = new RectF();
        mWheelRectF = new RectF();
        mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWheelPaint.setStyle(Paint.Style.STROKE);
        mWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mWheelPaint.setStrokeWidth(density * 4);
        mThumbRadius = 12 * density;
        mThumbPaint = new Paint();
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        Rect rect = new Rect();
        // The height of a sample word is measured once and later used to place the label above the
        // arc ends.
        mTextPaint.getTextBounds("text", 0, "text".length(), rect);
        mTextHeight = rect.height();
        mGestureDetector = new GestureDetector(context, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = getDefaultSize(screenWidth, widthMeasureSpec);
        centerX = width >> 1;
        centerY = width >> 1;
        // 半径（减去thumb半径）
        float radius = (width >> 1) - 1.5f * mThumbRadius;
        mWheelRadius = radius;
        mWheelRectF.set(-radius, -radius, radius, radius);
        // The arc ends lie 40 degrees from vertical, so halfY is their horizontal half-span and x
        // is their height above the centre; for radius 100 these are 64 and 77.
        double degree = Math.toRadians(40.0);
        float halfY = Math.abs(Math.round(radius * Math.sin(degree)));
        float x = Math.abs(Math.round(radius * Math.cos(degree)));
        // The label baseline sits one text height above the line joining the arc ends.
        mTextXY = -x - mTextHeight;

        // Accepted touches cover the chord widened by 1.5 thumb radii on each side, from the top
        // of the view (centerX equals centerY) down to 1.5 thumb radii below the arc ends.
        mValidRect.set(-halfY - 1.5f * mThumbRadius, -centerX, halfY + 1.5f * mThumbRadius, -x + 1.5f * mThumbRadius);
        // The shader is created on every measure so it follows the current chord width.
        mWheelPaint.setShader(new LinearGradient(-halfY, 0, halfY, 0, COLORS, null, Shader.TileMode.CLAMP));
        // The height is half the width, so only the upper half of the circle lies inside the view.
        setMeasuredDimension(width, centerX);
    }

    /**
     * A point on the arc relative to the centre, in the translated canvas coordinates that onDraw
     * uses.
     */
    private float[] calculatePointerPosition(double angle) {
        float x = (float) (mWheelRadius * Math.cos(angle));
        float y = (float) (mWheelRadius * Math.sin(angle));
        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        // This 80-degree span must match the one used by setBrightness and handleTouch.
        canvas.drawArc(mWheelRectF, mStartAngle, 80, false, mWheelPaint);
        float px[] = calculatePointerPosition(mAngle);
        canvas.drawCircle(px[0], px[1], mThumbRadius, mThumbPaint);

        if (text != null) {
            canvas.drawText(text, 0, mTextXY, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event so the rest of the gesture keeps arriving.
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
        float mx = e.getX() - centerX;
        float my = e.getY() - centerY;
        // Touches outside mValidRect, or at angles outside -130..-50, leave the thumb where it is.
        if (mValidRect.contains(mx, my)) {
            double angle = Math.atan2(my, mx);
            double degrees = Math.toDegrees(angle);
            if (degrees > mStartAngle + 80 || degrees < mStartAngle) {
                return;
            }
            mAngle = angle;
            if (null != onBrightnessChangeListener) {
                // Degrees past the start are scaled to 0..mMax and truncated; with mMax 100, -90
                // gives 50 and -50 gives 100.
                int progress = (int) ((degrees - mStartAngle) * mMax / 80);
                onBrightnessChangeListener.onBrightnessChanged(progress);
            }
            invalidate();
        }
    }

    /**
     * Called only from handleTouch, not from setBrightness.
     */
    public interface OnBrightnessChangeListener {
        /**
         * 亮度改变回调
         *
         * @param progress  当前亮度，0 到 light_max
         */
        void onBrightnessChanged(int progress);
    }
}
