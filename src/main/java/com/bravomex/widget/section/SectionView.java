/*
 * Three rows of section cells drawn as one continuous snake-shaped stroke that the user colors by
 * tapping or dragging. onMeasure sets each SectionF's rectangle and stroke line, running odd rows
 * right to left so that rows join through quarter-arcs at their ends. onDraw strokes each section
 * in its own color, adds the start indicator with its icon and an end dot, then clears grid lines
 * with a DST_OUT paint so the sections appear separate. Touches go through a GestureDetector to
 * paintSectionAt, which stores currentColor, the color darkened toward black by scale, in the
 * section under the finger. onDraw reads index 2 × columns, so the list must be longer than that.
 */
package com.bravomex.widget.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bravomex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class SectionView extends View implements GestureDetector.OnGestureListener {

    public final Paint sectionPaint;
    public final Paint indicatorPaint;
    public final float indicatorRadius;
    public final Paint gridPaint;
    public final float dotRadius;
    public final RectF arcRect;
    public final GestureDetector gestureDetector;
    public final float padding;
    public List<SectionF> sections;
    public final Drawable icon;
    /**
     * Sections per row; the constructor builds 3 × columns sections, 15 by default.
     */
    public int columns = 5;
    public final float strokeWidth;

    public float scale = 1f;
    public int color = Color.RED;
    /**
     * Color given to painted sections; setColor and setScale recompute it.
     */
    public int currentColor = color;

    public SectionView(Context context) {
        this(context, null);
    }

    public SectionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawing goes to a software layer, where the DST_OUT grid paint clears pixels of the
        // strokes beneath it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 6.0f * density;
        dotRadius = strokeWidth / 2.0f;
        indicatorRadius = 9.0f * density;
        int strokeWidthInt = Math.round(strokeWidth);
        float gridWidth = 1.5f * density;
        // Padding is 12 grid-line widths, e.g. density 2 gives gridWidth 3 and padding 36.
        padding = 12.0f * gridWidth;
        icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_flash, null);
        if (icon != null) {
            icon.setBounds(-strokeWidthInt, -strokeWidthInt, strokeWidthInt, strokeWidthInt);
        }
        this.arcRect = new RectF();
        sectionPaint = new Paint();
        sectionPaint.setAntiAlias(true);
        sectionPaint.setColor(Color.WHITE);
        sectionPaint.setStyle(Paint.Style.STROKE);
        sectionPaint.setStrokeWidth(strokeWidth);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.BLACK);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridWidth);
        gridPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(dotRadius);
        int sectionCount = 3 * columns;
        sections = new ArrayList<>();
        for (int i = 0; i < sectionCount; i++) {
            sections.add(new SectionF(Color.WHITE, scale));
        }
        gestureDetector = new GestureDetector(context, this);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        updateCurrentColor();
    }

    public void setScale(float scale) {
        this.scale = scale;
        updateCurrentColor();
    }

    public final void updateCurrentColor() {
        // Scale at or below 0 gives black; at or above 1 gives the color unchanged; values between
        // blend channel by channel.
        if (scale <= 0) {
            currentColor = Color.BLACK;
            return;
        }
        if (scale >= 1) {
            currentColor = color;
            return;
        }
        int red = lerp(Color.red(Color.BLACK), Color.red(this.color), scale);
        int green = lerp(Color.green(Color.BLACK), Color.green(this.color), scale);
        int blue = lerp(Color.blue(Color.BLACK), Color.blue(this.color), scale);
        // Example: red (255, 0, 0) at scale 0.5 gives round(127.5) = 128, so rgb(128, 0, 0).
        currentColor = Color.rgb(red, green, blue);
    }

    public final int lerp(int a, int b, float t) {
        return Math.round(t * (b - a)) + a;
    }

    public final boolean paintSectionAt(MotionEvent e) {
        for (int index = 0; index < sections.size(); index++) {
            SectionF section = sections.get(index);
            // Half-open bounds give a point on a shared edge to just one section; empty
            // rectangles, such as unmeasured ones, never match.
            boolean isInsideHorizontally = section.left < section.right &&
                    e.getX() >= section.left &&
                    e.getX() < section.right;
            boolean isInsideVertically = section.top < section.bottom &&
                    e.getY() >= section.top &&
                    e.getY() < section.bottom;
            if (isInsideHorizontally && isInsideVertically) {
                SectionF curSection = sections.get(index);
                int strokeColor = currentColor;
                // Scale is stored even when the color does not change, without a redraw, since
                // onDraw uses only color.
                curSection.scale = scale;
                boolean colorNotEqualToStroke = curSection.color != strokeColor;
                curSection.color = strokeColor;
                if (colorNotEqualToStroke) {
                    invalidate();
                }
                break;
            }
        }
        // Returns true in every case, including when no section was hit.
        return true;
    }

    public void setSection(ArrayList<SectionF> sections) {
        this.sections.clear();
        // The list object is kept and its contents replaced; the next onMeasure overwrites the
        // positions of these objects by index.
        this.sections.addAll(sections);
        invalidate();
    }

    public void setRowLine(int height) {
        // Example: 15 gives columns 5 and 15 sections; a new list object replaces the old one.
        columns = height / 3;
        sections = new ArrayList<>();
        for (int i = 0; i < height; i++) {
            sections.add(new SectionF(Color.WHITE, scale));
        }
        // Triggers onMeasure so the new sections get rectangles.
        requestLayout();
        invalidate();
    }

    public void setColorAndScale(@ColorInt int color, float scale) {
        this.scale = scale;
        this.color = color;
        // currentColor takes the color unscaled here; a later setColor or setScale recomputes it.
        currentColor = color;
    }

    public List<SectionF> getSection() {
        return sections;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int index = 0; index < sections.size(); index++) {
            SectionF section = sections.get(index);
            sectionPaint.setColor(section.color);
            if (index == 0) {
                indicatorPaint.setColor(section.color);
                // The first section's color also tints the indicator circle and icon drawn at the
                // end of onDraw.
                icon.setTint(section.color);
                canvas.drawLine(
                        section.left + indicatorRadius * 2.0f,
                        section.base,
                        section.right,
                        section.base,
                        sectionPaint
                );
            } else if (index == sections.size() - 1) {
                sectionPaint.setStyle(Paint.Style.FILL);
                // The last section, checked before the row-end case, is a straight line ending in
                // a filled dot.
                canvas.drawCircle(section.right, section.base, dotRadius, sectionPaint);
                sectionPaint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(
                        section.left,
                        section.base,
                        section.right,
                        section.base,
                        sectionPaint
                );
            } else if ((index + 1) % columns == 0) {
                canvas.save();
                // Row-end sections draw a quarter-arc of radius itemHeight; the next row's first
                // section draws the other quarter, together making a U-turn between rows.
                if (((index + 1) / columns) % 2 == 0) {
                    canvas.translate(section.right, section.bottom);
                    canvas.drawArc(arcRect, 180f, 90f, false, sectionPaint);
                } else {
                    canvas.translate(section.left, section.bottom);
                    canvas.drawArc(arcRect, -90f, 90f, false, sectionPaint);
                }
                canvas.restore();
            } else if (index % columns == 0) {
                canvas.save();
                if ((index / columns) % 2 == 0) {
                    canvas.translate(section.right, section.top);
                    canvas.drawArc(arcRect, 90f, 90f, false, sectionPaint);
                } else {
                    canvas.translate(section.left, section.top);
                    canvas.drawArc(arcRect, 0f, 90f, false, sectionPaint);
                }
                canvas.restore();
            } else {
                canvas.drawLine(
                        section.left,
                        section.base,
                        section.right,
                        section.base,
                        sectionPaint
                );
            }
        }
        for (int row = 1; row < 3; row++) {
            // Horizontal cut at the top of each lower row.
            SectionF firstSectionInRow = sections.get(row * columns);
            canvas.drawLine(0, firstSectionInRow.top, getWidth(), firstSectionInRow.top, gridPaint);
        }
        for (int column = 1; column < columns; column++) {
            // Vertical cuts come from row 0, which runs left to right.
            float left = sections.get(column).left;
            canvas.drawLine(left, 0, left, getHeight(), gridPaint);
        }
        // The indicator center sits at padding + indicatorRadius across and padding down, on row
        // 0's stroke line.
        canvas.translate(indicatorRadius + padding, padding);
        canvas.drawCircle(0, 0, indicatorRadius, indicatorPaint);
        icon.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = getDefaultSize(metrics.widthPixels, widthMeasureSpec);
        // Example: width 1080 at density 3 gives padding 54 and strokeWidth 18, so itemWidth
        // 194.4, itemHeight 176.4 and view height round(813.6) = 814.
        float itemWidth = (width - padding * 2) / columns;
        // itemHeight is both the arc radius and half the distance between row stroke lines.
        float itemHeight = itemWidth - strokeWidth;
        arcRect.set(-itemHeight, -itemHeight, itemHeight, itemHeight);
        for (int index = 0; index < sections.size(); index++) {
            float top;
            float base;
            int row = index / columns;
            if (row == 0) {
                // Row 0 begins at the view top, so touches in the top padding hit it.
                top = 0;
                base = padding;
            } else {
                // Row stroke lines fall at padding + 2 × row × itemHeight; each row's hit area
                // spans one itemHeight above and below its line.
                top = padding + (row * 2 - 1) * itemHeight;
                base = padding + row * 2 * itemHeight;
            }
            float bottom;
            if (row == 2) {
                // The last row's hit area reaches the view bottom, which has one padding below the
                // last line.
                bottom = padding * 2 + row * 2 * itemHeight;
            } else {
                bottom = padding + (row * 2 + 1) * itemHeight;
            }
            if (row % 2 == 1) {
                // 1-based column counted from the right, e.g. columns 5 and index 5 give column 5,
                // the rightmost cell.
                int column = columns - index % columns;
                SectionF section = sections.get(index);
                section.left = padding + (column - 1) * itemWidth;
                section.top = top;
                section.right = padding + column * itemWidth;
                section.bottom = bottom;
                section.base = base;
            } else {
                int column = index % columns;
                SectionF section = sections.get(index);
                section.left = padding + column * itemWidth;
                section.top = top;
                section.right = padding + (column + 1) * itemWidth;
                section.bottom = bottom;
                section.base = base;
            }
        }
        setMeasuredDimension(width, Math.round((padding + itemHeight * 2) * 2));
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
        return paintSectionAt(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return paintSectionAt(e2);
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
        // Returning true for all events keeps the gesture stream coming to this view whatever the
        // detector decides.
        return true;
    }
}
