/*
 * Draws an 80-degree arc, swept clockwise from 50 to 130 degrees on a circle centred at the top
 * middle of the view, with a round knob on it and an optional caption below, and maps the knob's
 * angle to a brightness. onMeasure derives the radius, arc ends, caption baseline, touch area and
 * gradient from the width, and makes the view half as tall as it is wide. Taps and drags reach
 * handleTouch through the gesture detector, which moves the knob and reports the new value;
 * setBrightness applies the reverse mapping without notifying the listener.
 */
package com.bravomex.widget;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;

public class LightingUnderView extends View implements GestureDetector.OnGestureListener {

    /**
     * With no positions given the colours are spread evenly, so the arc stays white over its right
     * half and fades to gray at the left end.
     */
    public static final int[] gradientColors = new int[]{Color.WHITE, Color.WHITE, Color.GRAY};

    public final Paint arcPaint, textPaint, knobPaint;

    public final String text;

    public final float angleDefault, knobRadius;
    public final GestureDetector gestureDetector;
    public final int textHeight;
    public final RectF touchBounds;
    public final RectF arcRect;

    public OnBrightnessChangeListener listener;

    /**
     * Knob angle in radians, measured clockwise from the positive x axis because screen y grows
     * downward.
     */
    public double angle;
    public int centerX;
    public float textY, radius;

    public LightingUnderView(Context context) {
        this(context, null);
    }

    public LightingUnderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightingUnderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetector(context, this);

        float density = getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LightingUnderView, defStyleAttr, 0);

        text = typedArray.getString(R.styleable.LightingUnderView_bar_text);

        float textSize = typedArray.getDimension(R.styleable.LightingUnderView_bar_textSize, 14 * density);
        int textColor = typedArray.getColor(R.styleable.LightingUnderView_bar_textColor, Color.GRAY);

        typedArray.recycle();

        touchBounds = new RectF();
        arcRect = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4 * density);

        knobRadius = 12 * density;
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(Color.WHITE);
        knobPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Rect textRect = new Rect();
        textPaint.getTextBounds("text", 0, 4, textRect);
        textHeight = textRect.height();

        angleDefault = 50;
        //默认角度，底部为90度
        angle = Math.toRadians(90);
    }

    public final void handleTouch(MotionEvent event) {
        // Shifts x into the origin onDraw uses after its translate, so touchBounds and atan2 work
        // in arc coordinates; y needs no shift because the centre sits on the top edge.
        float x = event.getX() - centerX;
        float y = event.getY();
        if (touchBounds.contains(x, y)) {
            double touchAngle = Math.atan2(y, x);
            //根据偏移角度计算
            double touchDegree = Math.toDegrees(touchAngle);
            if (touchDegree <= 80 + angleDefault && touchDegree >= angleDefault) {
                // 在扇形方位内
                angle = touchAngle;
                if (listener != null) {
                    // Linear: 50 degrees gives the full Utils.BRIGHTNESS_MAX and 130 gives 0.
                    // Example: 70 degrees gives 1 - 20/80 = 0.75 of the maximum, truncated by the
                    // cast.
                    int progress = (int) ((1.0D - (touchDegree - angleDefault) / 80.0) * Utils.BRIGHTNESS_MAX);
                    listener.onBrightnessChanged(progress);
                }
                invalidate();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, 0);
        canvas.drawArc(arcRect, angleDefault, 80, false, arcPaint);

        float[] knobPosition = new float[2];
        // The knob stays on the arc's radius at the current angle, however far from the centre the
        // touch was.
        knobPosition[0] = (float) (radius * Math.cos(angle));
        knobPosition[1] = (float) (radius * Math.sin(angle));
        canvas.drawCircle(knobPosition[0], knobPosition[1], knobRadius, knobPaint);
        if (text != null) {
            canvas.drawText(text, 0, textY, textPaint);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int defaultWidth = getDefaultSize(screenWidth, widthMeasureSpec);

        centerX = defaultWidth >> 1;
        // Leaves one and a half knob radii at each side so the knob is not clipped at the arc
        // ends.
        radius = centerX - knobRadius * 1.5f;
        arcRect.set(-radius, -radius, radius, radius);
        double radians = Math.toRadians(40);
        // r·sin40° and r·cos40° equal r·cos50° and r·sin50°, so (±halfSpanX, depthY) are the two
        // ends of the arc. Example: r = 500 gives 321 and 383.
        float halfSpanX = Math.abs(Math.round(radius * Math.sin(radians)));
        float depthY = Math.abs(Math.round(radius * Math.cos(radians)));
        textY = depthY + textHeight * 2F;

        // Spans both arc ends widened by one and a half knob radii, from just above the ends down
        // to the bottom of the view, which is centerX tall.
        touchBounds.set(-halfSpanX - knobRadius * 1.5f, depthY - knobRadius * 1.5f, halfSpanX + knobRadius * 1.5f, centerX);

        // The shader is rebuilt on every measure so it follows the current width.
        arcPaint.setShader(new LinearGradient(halfSpanX, depthY, -halfSpanX, depthY, gradientColors, null, Shader.TileMode.CLAMP));
        setMeasuredDimension(defaultWidth, centerX);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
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
        // e2 is the latest move event, so a drag keeps tracking the finger.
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

    public void setBrightness(float brightness) {
        // Reverses the handleTouch mapping: the maximum puts the knob at 50 degrees, 0 at 130 and
        // half the maximum at the bottom.
        angle = Math.toRadians((1 - (brightness / Utils.BRIGHTNESS_MAX)) * 80 + angleDefault);
        invalidate();
    }

    public void setOnBrightnessChangeListener(OnBrightnessChangeListener l) {
        listener = l;
    }

    public interface OnBrightnessChangeListener {

        void onBrightnessChanged(int brightness);
    }
}
