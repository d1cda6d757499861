/*
 * Draws a colored arc along the lower part of a circle centred at the top middle of the view, with
 * a thumb that taps and drags move between the arc's ends, and reports a blend value and the
 * matching color. onMeasure derives the radius, the arc bounds, the touch area, the text baseline
 * and the arc gradient from the width. updateFromTouch turns a touch into an angle in the same
 * frame that onDraw uses after it translates by centerX, and setWhiteTemp sets that angle and
 * color from code. angleRadians and whiteTemp are the state shared by touch, setter and drawing.
 */
package com.bravomex.widget.section;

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

import com.bravomex.widget.R;

public class ColorTempView extends View implements GestureDetector.OnGestureListener {

    /**
     * Four evenly spaced stops; because the two middle stops are both white, the middle third of
     * the range is pure white.
     */
    public static final int[] colors = new int[]{
            0xFFFFDA96, Color.WHITE, Color.WHITE, 0xFFC7DDFF
    };
    /**
     * Thumb angle in radians, measured clockwise from the positive x axis in screen coordinates,
     * so 90 degrees is straight below the centre.
     */
    public double angleRadians;
    public int centerX;
    public float arcRadius;
    public float textBaseline;
    public final RectF touchArea;
    public ColorTemperatureListener listener;
    public final RectF arcRect;
    public final String text;
    public final Paint arcPaint;
    public final float thumbOuterRadius;
    public final float thumbInnerRadius;
    public final Paint thumbPaint;
    public final Paint textPaint;
    /**
     * In degrees; the arc sweeps 80 degrees from here, so it spans 50 to 130 degrees.
     */
    public final float startAngle;
    public final GestureDetector gestureDetector;
    /**
     * Height of the bounds of a sample string, used only to place the label below the arc.
     */
    public final int textHeight;

    public int whiteTemp = Color.WHITE;

    public ColorTempView(Context context) {
        this(context, null);
    }

    public ColorTempView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTempView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);
        final float density = getResources().getDisplayMetrics().density;
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorTempView, defStyleAttr, 0);
        text = typedArray.getString(R.styleable.ColorTempView_bar_text);
        final float textSize = typedArray.getDimension(R.styleable.ColorTempView_bar_textSize, 14f * density);
        final int textColor = typedArray.getColor(R.styleable.ColorTempView_bar_textColor, Color.BLACK);
        typedArray.recycle();

        touchArea = new RectF();
        arcRect = new RectF();

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4f * density);

        thumbOuterRadius = 12f * density;
        thumbInnerRadius = 10f * density;
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Rect bounds = new Rect();
        textPaint.getTextBounds("text", 0, 4, bounds);
        textHeight = bounds.height();

        startAngle = 50;
        // The thumb starts at the bottom of the arc, midway between its ends.
        angleRadians = Math.toRadians(90);
    }

    public final int interpolate(int start, int end, float value) {
        return Math.round(value * (end - start)) + start;
    }

    /**
     * Maps a blend in [0,1] onto the colors array. Example: 0.25 scales to 0.75, giving a color
     * three quarters of the way from the first stop to white; 0.5 scales to 1.5, which lies
     * between the two white stops and gives white.
     */
    public final int colorAt(float blend) {
        if (blend <= 0) {
            return colors[0];
        } else if (blend >= 1) {
            return colors[colors.length - 1];
        } else {
            float scaledBlend = blend * (colors.length - 1);
            int index = (int) scaledBlend;
            float interpolation = scaledBlend - index;
            int start = colors[index];
            int end = colors[index + 1];
            int r = interpolate(Color.red(start), Color.red(end), interpolation);
            int g = interpolate(Color.green(start), Color.green(end), interpolation);
            int b = interpolate(Color.blue(start), Color.blue(end), interpolation);
            return Color.rgb(r, g, b);
        }
    }

    public final void updateFromTouch(MotionEvent event) {
        // Only x is shifted, because onDraw translates the canvas horizontally only and the arc
        // centre sits at y 0.
        float x = event.getX() - centerX;
        float y = event.getY();
        if (touchArea.contains(x, y)) {
            // With screen y pointing down, atan2 gives positive angles below the centre, the same
            // sense drawArc uses, so the check below accepts exactly the span of the drawn arc.
            double radians = Math.atan2(y, x);
            double degrees = Math.toDegrees(radians);
            if (degrees <= startAngle + 80 && degrees >= startAngle) {
                // blend is 0 at 130 degrees (left end) and 1 at 50 degrees (right end), and at 90
                // degrees it is 40/80 = 0.5. The color uses 1 - blend, so the right end takes the
                // first stop, matching the gradient.
                float blend = (float) (Math.abs(degrees - startAngle - 80) / 80);
                whiteTemp = colorAt(1 - blend);
                if (listener != null) {
                    // whiteTemp is already set from this touch.
                    listener.onColorTemperatureChanged(blend, whiteTemp);
                }
                // The raw touch angle is kept, so the thumb is drawn on the arc in the direction
                // of the touch even when the touch is not at the arc radius.
                angleRadians = (radians);
                invalidate();
            }
        }
    }

    public int getWhiteTemp() {
        return whiteTemp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, 0);
        canvas.drawArc(arcRect, startAngle, 80, false, arcPaint);
        // Thumb position on the arc in the translated frame, rounded to whole pixels.
        float x = Math.round(arcRadius * Math.cos(angleRadians));
        float y = Math.round(arcRadius * Math.sin(angleRadians));
        float[] thumb = new float[]{x, y};
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(thumb[0], thumb[1], thumbOuterRadius, thumbPaint);
        thumbPaint.setColor(whiteTemp);
        canvas.drawCircle(thumb[0], thumb[1], thumbInnerRadius, thumbPaint);
        // The label is centred on the arc centre's x, because textPaint aligns text to its centre.
        if (text != null) {
            canvas.drawText(text, 0, textBaseline, textPaint);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        // The view is half as tall as it is wide, so centerX equals the view height.
        int height = width >> 1;

        centerX = width >> 1;

        float radiusOffset = thumbOuterRadius * 1.5f;
        // The radius leaves one and a half thumb radii free at each side. Example: width 1080 at
        // density 3 gives centerX 540, offset 54 and radius 486.
        arcRadius = centerX - radiusOffset;
        arcRect.set(-arcRadius, -arcRadius, arcRadius, arcRadius);

        // Measures a point 10 degrees beyond each arc end. halfSpanX holds the horizontal
        // half-span of that point and depthY its depth; with radius 486 these are 312 and 372.
        double angleInRadians = Math.toRadians(startAngle - 10);
        float halfSpanX = Math.abs(Math.round(arcRadius * Math.sin(angleInRadians)));
        float depthY = Math.abs(Math.round(arcRadius * Math.cos(angleInRadians)));

        // The label baseline sits two text heights below depthY.
        textBaseline = depthY + 2 * textHeight;
        // Touch area in the translated frame: the measured points widened by radiusOffset,
        // reaching down to y = centerX, which is the view height, so the bottom edge is the bottom
        // of the view.
        touchArea.set(-halfSpanX - radiusOffset, depthY - radiusOffset, halfSpanX + radiusOffset, centerX);

        // The gradient runs horizontally from right (first stop) to left (last stop), matching
        // colorAt(1 - blend). It is rebuilt on every measure so it follows the current size.
        LinearGradient linearGradient = new LinearGradient(halfSpanX, depthY, -halfSpanX, depthY, colors, null, Shader.TileMode.CLAMP);
        arcPaint.setShader(linearGradient);
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture on this view, so each drag step reaches
        // updateFromTouch.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // no action needed
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        updateFromTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        updateFromTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // no action needed
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setOnColorTemperatureListener(ColorTemperatureListener listener) {
        this.listener = listener;
    }

    public void setWhiteTemp(float white) {
        // white uses the same scale as the blend given to the listener: 0 puts the thumb at 130
        // degrees and 1 at 50, while 0.5 gives 90 degrees and colorAt(0.5), which is white. The
        // listener is not called.
        angleRadians = Math.toRadians(startAngle + 80 - (white * 80));
        whiteTemp = (colorAt(1 - white));
        invalidate();
    }

    public interface ColorTemperatureListener {
        void onColorTemperatureChanged(float blend, int color);
    }
}
