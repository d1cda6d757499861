/*
 * Draws a horizontal strip of text labels, loaded from a string-array attribute, with the selected
 * label centred and a small dot under it, and lets a tap pick another label. onMeasure sizes the
 * view, works out the baseline, the dot position and one shared slot width, then calls layoutItems
 * to place one rectangle per label around the selected index. onDraw and the tap handler both read
 * those rectangles, so they are only meaningful after a measure pass. A tap inside a rectangle
 * updates selectedIndex, re-runs layoutItems so the strip slides to centre the new choice, redraws
 * and reports the index to the single listener.
 */
package com.bravomex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 相机模式控件
 */
public class CameraTypeView extends View implements GestureDetector.OnGestureListener {

    public final float circleRadius;
    public final String[] labels;
    public final Paint selectedPaint, normalPaint;

    /**
     * Text baseline in pixels from the top, equal to the rounded font height of the selected paint
     * so the tallest glyphs fit above it.
     */
    public int textY;
    public int circleY;
    public int viewWidth;
    public int viewHeight;
    /**
     * layoutItems and onDraw read itemRects[selectedIndex], so whenever there are labels this must
     * stay between 0 and labels.length - 1.
     */
    public int selectedIndex = 0;
    public int labelWidth;

    public final GestureDetector gestureDetector;
    public final RectF[] itemRects;
    public OnCameraTypeChangeListener listener;

    public interface OnCameraTypeChangeListener {
        void onTypeChanged(int index);
    }

    public CameraTypeView(Context context) {
        this(context, null);
    }

    public CameraTypeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     */
    public CameraTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        gestureDetector = new GestureDetector(context, this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        float scaleDensity = dm.scaledDensity;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraTypeView);
        float selectTextSize = typedArray.getDimension(R.styleable.CameraTypeView_cameraSelectTextSize, 15 * scaleDensity);
        int selectTextColor = typedArray.getColor(R.styleable.CameraTypeView_cameraSelectTextColor, Color.WHITE);
        float normalTextSize = typedArray.getDimension(R.styleable.CameraTypeView_cameraNormalTextSize, 13 * scaleDensity);
        int normalTextColor = typedArray.getColor(R.styleable.CameraTypeView_cameraNormalTextColor, Color.GRAY);
        int labelId = typedArray.getResourceId(R.styleable.CameraTypeView_cameraText, 0);
        typedArray.recycle();

        // Without the text attribute there are no labels, so layout and drawing do nothing and
        // touches go to View's default handling.
        labels = labelId == 0 ? new String[0] : getResources().getStringArray(labelId);
        circleRadius = 2 * density;

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        selectedPaint.setColor(selectTextColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setElegantTextHeight(true);
        selectedPaint.setTextSize(selectTextSize);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        normalPaint.setColor(normalTextColor);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setElegantTextHeight(true);
        normalPaint.setTextSize(normalTextSize);

        itemRects = new RectF[labels.length];
        for (int i = 0; i < itemRects.length; i++) {
            itemRects[i] = new RectF();
        }
    }

    /**
     * Every slot is labelWidth wide, with the selected one centred and its neighbours a whole slot
     * apart on each side. Example: width 1000 and labelWidth 200 give itemWidth 100, so the
     * selected slot spans 400 to 600, the one before it 200 to 400 and the one after it 600 to
     * 800. Each slot covers the full height, and the integer shift drops an odd pixel from
     * labelWidth.
     */
    public final void layoutItems() {
        if (labels == null || labels.length == 0) {
            return;
        }

        int centerX = viewWidth >> 1;
        float itemWidth = labelWidth >> 1;

        for (int i = selectedIndex - 1; i >= 0; i--) {
            int marge = (selectedIndex - i);
            itemRects[i].set(centerX - (marge * 2 + 1) * itemWidth, 0, centerX - (marge * 2 - 1) * itemWidth, viewHeight);
        }

        itemRects[selectedIndex].set(centerX - itemWidth, 0, centerX + itemWidth, viewHeight);

        for (int i = selectedIndex + 1; i < labels.length; i++) {
            int marge = (i - selectedIndex);
            itemRects[i].set(centerX + (marge * 2 - 1) * itemWidth, 0, centerX + (marge * 2 + 1) * itemWidth, viewHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (labels == null || labels.length == 0) {
            return;
        }

        for (int i = 0; i < labels.length; i++) {
            RectF rect = itemRects[i];
            canvas.drawText(labels[i], rect.centerX(), textY, (selectedIndex == i ? selectedPaint : normalPaint));
        }
        canvas.drawCircle(itemRects[selectedIndex].centerX(), circleY, circleRadius, selectedPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int defaultWidth = dm.widthPixels;
        int defaultHeight = dm.heightPixels;

        // Under an UNSPECIFIED spec getDefaultSize falls back to the screen size; otherwise it
        // uses the parent's size.
        viewWidth = getDefaultSize(defaultWidth, widthMeasureSpec);
        viewHeight = getDefaultSize(defaultHeight, heightMeasureSpec);

        Paint.FontMetrics fontMetrics = selectedPaint.getFontMetrics();
        textY = Math.round(fontMetrics.bottom - fontMetrics.top);
        viewHeight = Math.max(viewHeight, textY * 2);
        // The gap from baseline to dot is half the font height, capped at five dot radii, which is
        // 10dp.
        int circlePadding = (int) Math.min(textY >> 1, 5 * circleRadius);
        circleY = textY + circlePadding;

        if (labels.length != 0) {
            int widthIndex = 0;
            // Counts characters, not pixels, and on a tie keeps the earlier label because the
            // comparison is strict.
            for (int i = 1; i < labels.length; ++i) {
                if (labels[i].length() > labels[widthIndex].length()) {
                    widthIndex = i;
                }
            }

            String measureString = labels[widthIndex];
            if (measureString != null && measureString.length() > 0) {
                // Repeating the last character adds about one glyph of spacing between neighbours,
                // so "Photo" is measured as "Photoo", using the larger selected paint.
                measureString = new StringBuilder(measureString).append(measureString.substring(measureString.length() - 1)).toString();
                labelWidth = Math.round(selectedPaint.measureText(measureString));
            } else {
                labelWidth = 0;
            }

        } else {
            labelWidth = 0;
        }

        layoutItems();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (labels == null || labels.length == 0) {
            return super.onTouchEvent(event);
        }
        // Every event is consumed so the detector sees the whole gesture; its return value is
        // ignored.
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

    /**
     * Selects the tapped slot, re-centres the strip on it and tells the listener. Index 0 is image
     * capture; any other index is video.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        for (int i = 0; i < itemRects.length; i++) {
            // RectF.contains includes the left edge but not the right, so a tap on a shared edge
            // picks the slot to its right; tapping the current slot still notifies the listener.
            if (itemRects[i].contains(x, y)) {
                selectedIndex = i;

                layoutItems();
                invalidate();

                if (listener != null) {
                    listener.onTypeChanged(selectedIndex);
                }
                break;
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

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Holds one listener; a new call replaces the old one and null stops notifications.
     */
    public void setOnCameraTypeChangeListener(OnCameraTypeChangeListener l) {
        listener = l;
    }
}
