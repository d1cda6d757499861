/*
 * Draws six fixed colors as evenly spread filled circles in one row and reports the color of a
 * tapped circle to a listener. onMeasure lays out one cell rectangle per color so the first cell
 * starts at the left edge and the last ends at the right edge. onDraw paints a circle centred in
 * each cell, and onSingleTapUp hit-tests those same cells. Cells are positioned only by onMeasure,
 * so before the first measure pass every cell is an empty rectangle at the origin.
 */
package com.bravomex.widget.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravomex.widget.R;

/**
 * 基础六色选择器。
 **/

public class BasicColorView extends View implements GestureDetector.OnGestureListener {
    /**
     * The order sets both the left-to-right drawing order and the value passed to the listener for
     * each cell.
     */
    public static final int[] colors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW};

    /**
     * One layout and hit cell per color, allocated once in the constructor and reset in place by
     * each measure pass.
     */
    public final RectF[] circleRects = new RectF[colors.length];
    public final float circleSize;
    public final float circleRadius;
    public final float padding;
    public final Paint paint;
    public final GestureDetector gestureDetector;
    public BasicColorListener listener;

    public BasicColorView(Context context) {
        this(context, null);
    }

    public BasicColorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicColorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        final float oneColor = 30f * density;
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BasicColorView);
        circleSize = array.getDimension(R.styleable.BasicColorView_BasicColorSize, oneColor);
        // The padding default is 10 raw pixels and is not scaled by density, unlike the 30dp
        // default for the circle size.
        padding = array.getDimension(R.styleable.BasicColorView_BasicColorPadding, 10f);
        array.recycle();

        gestureDetector = new GestureDetector(context, this);
        circleRadius = circleSize / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            circleRects[i] = new RectF();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles are centred vertically in the view; each cell supplies only the horizontal
        // centre.
        int centerY = getHeight() >> 1;
        for (int i = 0; i < circleRects.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(circleRects[i].centerX(), centerY, circleRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);

        // Each cell is the circle plus padding on both sides, and the view is exactly one cell
        // tall.
        final float size = circleSize + 2 * padding;
        final int height = Math.round(size);

        float fullRectWidth = size * colors.length;
        float toSpaceSum = width - fullRectWidth;
        // The leftover width is split into five gaps between the six cells. Example: width 1080,
        // circleSize 90 and padding 10 give size 110, 420 spare pixels, space 84 and step 194, so
        // cells start at 0, 194, 388, 582, 776 and 970, and the last ends at 1080. A width smaller
        // than six cells makes space negative, and the cells then overlap.
        float space = toSpaceSum / (circleRects.length - 1);
        float step = size + space;
        for (int i = 0; i < circleRects.length; i++) {
            float l = i * step;
            circleRects[i].set(l, 0, l + size, height);
        }

        setMeasuredDimension(width, height);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is discarded and true is returned, so the view keeps receiving the
        // later events of the gesture. This is why onDown returning false changes nothing here.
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
        // Without a listener, taps are not hit-tested at all and false is returned.
        if (listener != null) {
            float x = e.getX();
            float y = e.getY();
            for (int i = 0; i < circleRects.length; i++) {
                // The test covers the whole cell including its padding, so a tap just outside a
                // circle still selects it. Where cells overlap, the lower index wins.
                if (circleRects[i].contains(x, y)) {
                    listener.onColorSelected(colors[i]);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // no action needed
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setOnBasicColorListener(BasicColorListener listener) {
        this.listener = listener;
    }

    public interface BasicColorListener {
        void onColorSelected(int color);
    }
}
