/*
 * Shows a horizontal bar that fades from one chosen color to white, with a thumb that taps and
 * drags move along it; the thumb is filled with the color under it, and each move reports that
 * color to a listener. onMeasure lays out the track, keeps the thumb's fractional place and builds
 * the gradient. currentColor reads the thumb position back as a blend of the two stops, and
 * setColor replaces the first stop and recolors the thumb where it stands. Setting colors to null
 * turns off both drawing and gesture handling.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class GradientBarView extends View implements GestureDetector.OnGestureListener {
    public final GestureDetector gestureDetector;
    public final float thumbRadius;
    public final float barRadius;
    /**
     * trackInset and trackWidth stay zero until the first measure pass.
     */
    public int trackInset;
    public int trackWidth;
    public float thumbX;
    public int selectedColor;
    public float thumbY;
    /**
     * Two stops, the chosen color first and then white. currentColor reads only indices 0 and 1,
     * so extra entries do not change the picked color.
     */
    public int[] colors = new int[] {
            Color.RED, Color.WHITE
    };
    public final RectF barRect;
    public final Paint gradientPaint;
    public final Paint thumbPaint;
    public GradientChangeListener listener;

    public GradientBarView(Context context) {
        this(context, null);
    }

    public GradientBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);
        final float density = getResources().getDisplayMetrics().density;
        barRadius = 4 * density;
        thumbRadius = 12 * density;

        barRect = new RectF();
        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    public final int interpolate(int start, int end, float value) {
        return Math.round(value * (end - start)) + start;
    }

    /**
     * Example: red to white with the thumb halfway along gives blend 0.5, so green and blue become
     * round(127.5) = 128 and the result is (255,128,128).
     */
    public final int currentColor() {
        if (colors == null) {
            return Color.WHITE;
        }
        float blend = (thumbX - trackInset) / trackWidth;
        if (blend <= 0) {
            return colors[0];
        } else if (blend >= 1) {
            return colors[1];
        } else {
            // With blend strictly between 0 and 1, index is always 0, so only the first two stops
            // are read.
            int index = (int) blend;
            float interpolation = blend - index;
            int start = colors[index];
            int end = colors[index + 1];
            int r = interpolate(Color.red(start), Color.red(end), interpolation);
            int g = interpolate(Color.green(start), Color.green(end), interpolation);
            int b = interpolate(Color.blue(start), Color.blue(end), interpolation);
            return Color.rgb(r, g, b);
        }
    }

    public final void updateFromTouch(MotionEvent event) {
        float x = event.getX();
        // A touch on or past either inset leaves the thumb, the color and the listener untouched.
        if (x <= trackInset || x >= getWidth() - trackInset) {
            return;
        }
        thumbX = x;
        selectedColor = currentColor();
        // The thumb is filled with the picked color, so it shows the selection directly.
        thumbPaint.setColor(selectedColor);
        if (listener != null) {
            listener.onGradientChanged(selectedColor);
        }
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With colors null, nothing is drawn beyond the base view.
        if (colors == null) {
            return;
        }
        canvas.drawRoundRect(barRect, barRadius, barRadius, gradientPaint);
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        int inset = (int) (thumbRadius * 1.5f);
        int height = (int) (thumbRadius * 3f);

        // The thumb keeps its place along the track across measure passes and starts at the left end.
        float fraction = trackWidth > 0 ? (thumbX - trackInset) / trackWidth : 0f;
        // The old inset and width have to be read before these assignments, or the fraction would
        // be computed against the new track.
        trackInset = inset;
        thumbY = height >> 1;

        barRect.set(inset, thumbY - barRadius, width - inset, thumbY + barRadius);
        trackWidth = width - trackInset * 2;
        thumbX = trackInset + fraction * trackWidth;

        // thumbPaint never gets a shader in this class, so this branch runs on every measure pass
        // while colors is set and rebuilds the gradient for the current track.
        if (thumbPaint.getShader() == null && colors != null) {
            LinearGradient linearGradient = new LinearGradient(
                    trackInset, thumbY, trackInset + trackWidth, thumbY, colors, null, Shader.TileMode.CLAMP
            );
            gradientPaint.setShader(linearGradient);
        }

        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With colors null, default touch handling takes over and taps and drags select nothing.
        if (colors == null) {
            return super.onTouchEvent(event);
        }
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

    /**
     * Only the first stop changes. The gradient is rebuilt over the current track and the thumb is
     * recolored at its current position, without calling the listener. If colors is null, a new
     * two-stop array from color to white is created.
     */
    public void setColor(@ColorInt int color) {
        if (colors == null) {
            colors = new int[] {color, Color.WHITE};
        } else {
            colors[0] = color;
        }
        LinearGradient linearGradient = new LinearGradient(
                trackInset, thumbY, trackInset + trackWidth, thumbY, colors, null, Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(linearGradient);
        selectedColor = currentColor();
        thumbPaint.setColor(selectedColor);

        invalidate();
    }
    public void setOnGradientChangeListener(GradientChangeListener listener) {
        this.listener = listener;
    }

    public interface GradientChangeListener {
        void onGradientChanged(int color);
    }
}
