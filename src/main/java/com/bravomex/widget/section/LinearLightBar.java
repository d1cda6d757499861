/*
 * Horizontal brightness slider whose knob position maps to a value from 1 at the left end of the
 * track down to 0 at the right end. onMeasure sizes the view from the knob radius, builds the
 * gradient track and places the knob from curLight. Touch events go through a GestureDetector
 * whose tap and scroll callbacks call updateLightFromTouch, which moves the knob, recomputes
 * curLight and notifies the listener. barInset, barLength and centerY are set only in onMeasure,
 * so touch handling and drawing rely on a measure pass having run.
 */
package com.bravomex.widget.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Horizontal slider whose knob sets a brightness from 1 at the left end down to 0 at the right
 * end. Touches move the knob and pass the value to the listener.
 */
public class LinearLightBar extends View implements GestureDetector.OnGestureListener {

    /**
     * Gradient stops from the left end of the track to the right, so the lighter color sits where
     * curLight is 1.
     */
    public static final int[] gradientColors = {
            Color.WHITE, Color.DKGRAY
    };

    public final GestureDetector gestureDetector;

    /**
     * Used both as the track's corner radius and as its half-height in barRect.
     */
    public final float cornerRadius;
    /**
     * Knob radius; onMeasure derives the view height (3×) and the track inset (1.5×) from it.
     */
    public final float circleRadius;

    public final RectF barRect;
    public final Paint barPaint;

    public final Paint lightPaint;

    /**
     * Gap from each view edge to the track end, wide enough that the knob stays fully inside the
     * view at either end.
     */
    public int barInset;
    public int barLength;

    public float centerY;

    public float lightX;

    /**
     * Kept in the range 0 to 1; starting at 1 places the knob at the left end on the first layout.
     */
    public float curLight = 1.0f;

    public OnLinearLightChangeListener listener;

    public LinearLightBar(Context context) {
        this(context, null);
    }

    public LinearLightBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLightBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);

        // density converts dp to pixels, e.g. density 2 gives cornerRadius 8 px and circleRadius
        // 24 px.
        float density = getResources().getDisplayMetrics().density;
        cornerRadius = 4.0f * density;
        circleRadius = 12.0f * density;

        barRect = new RectF();
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        lightPaint = new Paint();
        lightPaint.setColor(Color.WHITE);
        lightPaint.setAntiAlias(true);
        lightPaint.setStyle(Paint.Style.FILL);
    }

    public final void updateLightFromTouch(MotionEvent e) {
        float x = e.getX();
        // Touches outside the track's x range are ignored rather than clamped, so the knob stays
        // where it last was.
        if (x > barInset && x < getWidth() - barInset) {
            lightX = x;
            // Example: width 1000 and inset 36 give barLength 928; x = 500 gives percent (500 −
            // 36) / 928 = 0.5, so curLight becomes 0.5.
            float percent = (lightX - barInset) / barLength;
            percent = percent <= 0 ? 0 : percent;
            percent = percent >= 1 ? 1 : percent;
            curLight = 1 - percent;
            if (listener != null) {
                // Called synchronously for each accepted touch, including every scroll event of a
                // drag.
                listener.onLightChanged(curLight);
            }
            invalidate();
        }
    }

    public float getCurLight() {
        return curLight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the knob paints over it.
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        canvas.drawCircle(lightX, centerY, circleRadius, lightPaint);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = getDefaultSize(metrics.widthPixels, widthMeasureSpec);
        // Example: circleRadius 24 gives height 72, barInset 36 and centerY 36.
        int height = (int) (circleRadius * 3);
        barInset = (int) (circleRadius * 1.5f);
        // Every measure pass places the knob where curLight puts it. curLight is not changed here.
        lightX = barInset + (1 - curLight) * (width - barInset * 2);
        centerY = height >> 1;
        // The track is 2 × cornerRadius tall, centered vertically.
        barRect.set(barInset, centerY - cornerRadius, width - barInset, centerY + cornerRadius);
        barLength = width - barInset * 2;
        // Rebuilt on each measure because the gradient's endpoints depend on the measured width.
        LinearGradient shader = new LinearGradient(barInset, centerY, barInset + barLength, centerY, gradientColors, null, Shader.TileMode.CLAMP);
        barPaint.setShader(shader);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Its result does not matter for delivery, because onTouchEvent consumes every event
        // itself, so taps and scrolls still reach this view.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        updateLightFromTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e2 is the latest event, so the knob follows the finger during a drag.
        updateLightFromTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true for all events keeps the whole gesture stream coming to this view
        // whatever the detector decides.
        return true;
    }

    public void setOnLinearLightChangeListener(OnLinearLightChangeListener listener) {
        // Holds one listener; passing null stops notifications.
        this.listener = listener;
    }

    public interface OnLinearLightChangeListener {
        /**
         * light is the new curLight, between 0 and 1.
         */
        void onLightChanged(float light);
    }
}
