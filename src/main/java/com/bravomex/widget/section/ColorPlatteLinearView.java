/*
 * Shows a horizontal hue bar with a round indicator; taps and drags pick a color along it and
 * report that color to a listener. onMeasure sizes the track, places the indicator from the stored
 * fraction and builds the gradient shader. updateColorFromTouch maps the touch x to a fraction,
 * blends between adjacent entries of the colors array as the evenly spaced gradient does, and
 * redraws. setColor goes the other way and turns a color's hue into a fraction. indicatorFraction
 * is the state all three share, so the indicator keeps its place when the view is measured again.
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 水平颜色选择器。
 **/

public class ColorPlatteLinearView extends View implements GestureDetector.OnGestureListener {
    /**
     * Seven evenly spaced stops that start and end on red, so each of the six segments covers one
     * sixth of the track.
     */
    public static final int[] colors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED};

    public final GestureDetector gestureDetector;
    public final float barRadius;
    public final float outerRadius;
    public final float innerRadius;
    public final RectF barRect;
    public final Paint gradientPaint;
    public final Paint indicatorPaint;
    /**
     * trackInset and trackWidth stay zero until the first measure pass.
     */
    public int trackInset;
    public int trackWidth;
    public int selectedColor;
    public float centerX;
    public float centerY;
    public PickColorListener listener;
    /**
     * Indicator position as a share of the track width, kept so that centerX can be recomputed
     * when the track changes size.
     */
    private float indicatorFraction;
    private int gradientWidth;

    public ColorPlatteLinearView(Context context) {
        this(context, null);
    }

    public ColorPlatteLinearView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPlatteLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);
        float density = getResources().getDisplayMetrics().density;
        barRadius = 4 * density;
        outerRadius = 12 * density;
        innerRadius = 10 * density;

        barRect = new RectF();
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.FILL);

        selectedColor = colors[0];
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(selectedColor);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Blends one channel linearly and rounds to the nearest integer. Example: start 255, end 0 and
     * value 0.5 give round(-127.5) + 255 = 128.
     */
    public final int interpolate(int start, int end, float value) {
        return Math.round(value * (end - start)) + start;
    }

    public final void updateColorFromTouch(MotionEvent event) {
        float x = event.getX();
        // A touch on or beyond either inset is ignored entirely, and the indicator, the color and
        // the listener are left unchanged.
        if (x <= trackInset || x >= getWidth() - trackInset) {
            return;
        }

        centerX = x;

        float fraction = (x - trackInset) / trackWidth;
        indicatorFraction = fraction;
        if (fraction < 0) fraction += 1;

        if (fraction <= 0) {
            selectedColor = colors[0];
        } else if (fraction >= 1) {
            selectedColor = colors[colors.length - 1];
        } else {
            // Example: trackWidth 972 and x a quarter of the way along give fraction 0.25, scaled
            // 1.5, index 1 and blend 0.5. Magenta (255,0,255) and blue (0,0,255) then mix to
            // (128,0,255). Because fraction is below 1 in this branch, index + 1 stays inside the
            // array.
            float scaledFraction = fraction * (colors.length - 1);
            int index = (int) scaledFraction;
            float blend = scaledFraction - index;
            int start = colors[index];
            int end = colors[index + 1];
            int r = interpolate(Color.red(start), Color.red(end), blend);
            int g = interpolate(Color.green(start), Color.green(end), blend);
            int b = interpolate(Color.blue(start), Color.blue(end), blend);
            selectedColor = Color.rgb(r, g, b);
        }

        // The listener is called on every accepted tap or drag step, before the redraw is
        // requested.
        if (listener != null) {
            listener.onColorPicked(selectedColor);
        }

        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRadius, barRadius, gradientPaint);
        // A white disc of outerRadius is drawn first and the selected color is drawn over it at
        // innerRadius, which leaves a white ring.
        indicatorPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, outerRadius, indicatorPaint);
        indicatorPaint.setColor(selectedColor);
        canvas.drawCircle(centerX, centerY, innerRadius, indicatorPaint);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        // An inset of one and a half indicator radii keeps the indicator disc inside the view at
        // both ends of the track, and a height of three radii fits it vertically.
        int inset = (int) (outerRadius * 1.5f);
        int height = (int) (outerRadius * 3f);

        trackInset = inset;
        centerY = height >> 1;

        // The bar is 2 * barRadius tall, centred vertically, and spans exactly the track.
        barRect.set(inset, centerY - barRadius, width - inset, centerY + barRadius);
        trackWidth = width - trackInset * 2;
        // Each measure pass keeps the indicator at the same place along the track.
        centerX = indicatorFraction * trackWidth + trackInset;

        // The gradient is rebuilt whenever the measured width changes and spans the track at that width.
        if (gradientPaint.getShader() == null || gradientWidth != width) {
            gradientWidth = width;
            // Positions are null, so the stops are spread evenly, which matches the index
            // arithmetic in updateColorFromTouch.
            LinearGradient linearGradient = new LinearGradient(
                    trackInset, centerY, width - trackInset, centerY, colors, null, Shader.TileMode.CLAMP
            );
            gradientPaint.setShader(linearGradient);
        }

        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true whatever the detector reports keeps the rest of the gesture coming to
        // this view, so scroll updates follow the finger.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // no action
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        updateColorFromTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e2 is the current event of the drag, so the indicator tracks the finger rather than the
        // starting point.
        updateColorFromTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // no action
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setColor(int color) {
        // Only the hue sets the position: saturation and value are ignored, the given color is
        // stored as it is rather than read back from the bar, and the listener is not called.
        // Example: blue has hue 240, so the fraction is 1 - 240/360 = 1/3, which is where the bar
        // shows blue; red (hue 0) lands at the right end. Before the first measure centerX comes
        // out as 0 until onMeasure recomputes it from indicatorFraction.
        float[] hueSaturationValue = new float[3];
        Color.colorToHSV(color, hueSaturationValue);
        float percentage = Math.abs(-hueSaturationValue[0] / 360);
        indicatorFraction = 1 - percentage;
        centerX = indicatorFraction * trackWidth + trackInset;
        selectedColor = color;

        invalidate();
    }

    public void setOnPickColorListener(PickColorListener listener) {
        this.listener = listener;
    }


    public interface PickColorListener {
        void onColorPicked(int color);
    }
}
