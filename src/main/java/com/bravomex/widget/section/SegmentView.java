/*
 * Draws a list of colored segments as one snake-shaped strip: rows run alternately left-to-right
 * and right-to-left, and row ends are joined by quarter-circle arcs. onMeasure chooses the row and
 * column counts from the segment count and fills in each segment's rectangle. onDraw strokes each
 * segment in its own color, draws an optional tinted icon over the first segment, and then erases
 * thin gaps between segments. Taps and drags recolor the segment under the finger with the current
 * color and percent. Segment rectangles are valid only after a measure pass, so changing the count
 * goes through requestLayout.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture listener, so the detector built in the constructor calls straight back
 * into this view.
 */
public class SegmentView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector mGestureDetector;
    private final Paint mPaint;
    private final Paint mLinePaint;
    private final int mBackgroundColor;
    /**
     * These are the two columns-per-row counts that onMeasure chooses between; mMaxColumn also
     * sets the cell size mRadius.
     */
    private final int mMinColumn;
    private final int mMaxColumn;
    /**
     * Row limit preferred when choosing a layout; times mMaxColumn, it also gives the initial
     * segment count.
     */
    private final int mDefaultRow;
    private final float mStroke;
    private List<SegmentRect> mSegments;
    private Drawable mDrawable;
    private int mColor = Color.RED;
    private float mPercent = 0.5F;
    private final float mHeadRadius;
    /**
     * Width of one cell at mMaxColumn columns. It is reused as row height, as the vertical gap
     * between rows and as the arc radius.
     */
    private float mRadius;
    /**
     * mRow and mColumn are written only by onMeasure, and onDraw divides by mColumn, so both need
     * a measure pass for the current list.
     */
    private int mRow;
    private int mColumn;
    private Rect mIconRect;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws into a software layer so the DST_OUT gap lines erase only this view's own strokes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SegmentView, defStyleAttr, 0);
        mDefaultRow = a.getInt(R.styleable.SegmentView_segmentLine, 3);
        mMinColumn = a.getInt(R.styleable.SegmentView_segmentMinRow, 5);
        mMaxColumn = a.getColor(R.styleable.SegmentView_segmentMaxRow, 6);
        mStroke = a.getDimension(R.styleable.SegmentView_segmentSize, 16F);
        float space = a.getDimension(R.styleable.SegmentView_segmentSpace, 10F);
        mHeadRadius = a.getDimension(R.styleable.SegmentView_segmentRadius, 24F);
        mBackgroundColor = a.getColor(R.styleable.SegmentView_segmentColor, Color.WHITE);
        if (a.hasValue(R.styleable.SegmentView_segmentIcon)) {
            mDrawable = a.getDrawable(R.styleable.SegmentView_segmentIcon);
            if (mDrawable != null) {
                mIconRect = new Rect();
                mDrawable.setCallback(this);
            }
        }
        a.recycle();

        mGestureDetector = new GestureDetector(context, this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        mPaint.setColor(Color.WHITE);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(space);
        mLinePaint.setColor(mBackgroundColor);
        // DST_OUT removes already drawn pixels by this paint's alpha, so an opaque color cuts gaps
        // of width space; the hue itself does not show.
        mLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mSegments = new ArrayList<>();
        // With the defaults, 3 rows × 6 columns gives 18 white segments.
        final int max = mDefaultRow * mMaxColumn;
        for (int index = 0; index < max; index++) {
            mSegments.add(new SegmentRect(Color.WHITE));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        float rectWidth = width - paddingLeft - getPaddingRight();
        rectWidth -= mStroke;
        // Radius is derived from mMaxColumn even when fewer columns are chosen; the stroke width
        // is subtracted first so half-strokes fit at both edges.
        mRadius = rectWidth / mMaxColumn;
        // A segment count that fits in one row keeps a single row, with one column per segment.
        if (mSegments.size() <= mMinColumn || mSegments.size() <= mMaxColumn) {
            mRow = 1;
            mColumn = mSegments.size();
        } else {
            int minRow = mSegments.size() / mMinColumn;
            int minMod = mSegments.size() % mMinColumn;
            if (minMod != 0) {
                minRow++;
            }
            int maxRow = mSegments.size() / mMaxColumn;
            int maxMod = mSegments.size() % mMaxColumn;
            if (maxMod != 0) {
                maxRow++;
            }
            // Example with 18 segments, min 5, max 6, default rows 3: minRow is 4 with remainder
            // 3, and maxRow is 3 with remainder 0, so this branch fails and the next picks 3 rows
            // of 6. With 10 segments, 2 rows of 5 are chosen here.
            if (minMod == 0 && (minRow <= mDefaultRow || minRow == maxRow)) {
                mRow = minRow;
                mColumn = mMinColumn;
            } else if (maxMod == 0 && maxRow <= mDefaultRow) {
                mRow = maxRow;
                mColumn = mMaxColumn;
            } else {
                // Neither count divides evenly. For example, 13 segments fit within 3 × 5, so they
                // get 3 rows of 5 with a short last row.
                if (mSegments.size() <= mDefaultRow * mMinColumn) {
                    mRow = minRow;
                    mColumn = mMinColumn;
                } else {
                    mRow = maxRow;
                    mColumn = mMaxColumn;
                }
            }
        }
        // Each row is one radius tall with a one-radius gap between rows, so 3 rows need 5 radii
        // plus the stroke and the padding.
        final int height = Math.round((2 * mRow - 1) * mRadius + mStroke + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, height);

        float columnWidth = rectWidth / mColumn;
        float offset = mStroke / 2F;
        float x = paddingLeft + offset;
        float y = getPaddingTop() + offset;

        for (int i = 0; i < mSegments.size(); i++) {
            final int column = i % mColumn;
            int row = i / mColumn;
            // Odd rows run right to left, so their x position is mirrored.
            final int direction = row % 2;
            float rectX;
            if (direction == 1) {
                // This reduces to mColumn - 1 - column; for 6 columns, index 7 (row 1, column 1)
                // lands in visual cell 4.
                rectX = x + columnWidth * ((mColumn - i - 1) + mColumn * row);
            } else {
                rectX = x + columnWidth * column;
            }
            // corner segments are taller so the arc can reach into the neighbouring row
            float arcHeight = mRadius * 1.5F;
            float rectY;
            // Last-column segments, except the final one, become a box one radius wide and 1.5
            // radii tall starting at the row's top. The shift by columnWidth - mRadius is zero
            // when the row uses mMaxColumn columns.
            if (column == mColumn - 1 && i != mSegments.size() - 1) {
                rectY = y + 2F * mRadius * row;
                if (direction == 1) {
                    rectX += columnWidth - mRadius;
                }
                mSegments.get(i).set(rectX, rectY, rectX + mRadius, rectY + arcHeight);
            } else if (column == 0 && i != 0) {
                // First-column segments, except the first one, start half a radius above their
                // row. The box then begins at the gap midline where the previous row's arc ends.
                rectY = y + (2F * row - 0.5F) * mRadius;
                if (direction == 0) {
                    rectX += columnWidth - mRadius;
                }
                mSegments.get(i).set(rectX, rectY, rectX + mRadius, rectY + arcHeight);
            } else {
                rectY = y + 2F * mRadius * row;
                mSegments.get(i).set(rectX, rectY, rectX + columnWidth, rectY + mRadius);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final List<SegmentRect> segments = mSegments;
        if (segments == null || segments.size() == 0) return;
        // Style and width are reset because drawing the icon leaves mPaint in FILL mode.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        SegmentRect rectF;
        for (int i = 0; i < mSegments.size(); i++) {
            rectF = mSegments.get(i);
            mPaint.setColor(rectF.color);

            final int column = i % mColumn;
            final int row = i / mColumn;
            final int direction = row % 2;

            float offsetY = mRadius / 2F;
            // The circle has radius mRadius. For even rows it is centered at the box's left edge,
            // 1.5 radii below its top, and the arc runs from the row's center line down to the gap
            // midline. The first-column case finishes the turn from that midline to the next row's
            // center line, so each turn is two quarter arcs owned by two segments.
            if (i != mSegments.size() - 1 && column == mColumn - 1) {
                if (direction == 0) {
                    canvas.drawArc(rectF.left - mRadius, rectF.top + offsetY, rectF.right,
                            rectF.bottom + mRadius, -90, 90, false, mPaint);
                } else {
                    canvas.drawArc(rectF.left, rectF.top + offsetY, rectF.right + mRadius,
                            rectF.bottom + mRadius, -180, 90, false, mPaint);
                }
            } else if (i != 0 && column == 0) {
                if (direction == 1) {
                    canvas.drawArc(rectF.left - mRadius, rectF.top - mRadius, rectF.right,
                            rectF.bottom - offsetY, 0, 90, false, mPaint);
                } else {
                    canvas.drawArc(rectF.left, rectF.top - mRadius, rectF.right + mRadius,
                            rectF.bottom - offsetY, 90, 90, false, mPaint);
                }
            } else {
                // Segments that are not corners are straight strokes along their band's vertical
                // center.
                canvas.drawLine(rectF.left, rectF.getCenterY(),
                        rectF.right, rectF.getCenterY(), mPaint);
            }
        }
        if (mDrawable != null) {
            rectF = mSegments.get(0);
            // The icon occupies a square of side 2 × mHeadRadius, aligned with the first segment's
            // left edge and centered on its line.
            mIconRect.set((int) rectF.left, (int) (rectF.getCenterY() - mHeadRadius),
                    (int) (rectF.left + 2 * mHeadRadius), (int) (rectF.getCenterY() + mHeadRadius));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBackgroundColor);
            // A background-colored disc, inset by half a stroke, hides the line under the icon
            // before the icon is tinted with segment 0's color.
            canvas.drawCircle(mIconRect.centerX(), mIconRect.centerY(), mHeadRadius - mStroke / 2F, mPaint);
            mDrawable.setTint(rectF.color);
            mDrawable.setBounds(mIconRect);
            mDrawable.draw(canvas);
        }

        int width = getWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        // Each horizontal cut lies on a gap midline, exactly where two quarter arcs meet, so the
        // two corner segments appear separate.
        float min = top + 1.5F * mRadius + mStroke / 2F;
        for (int index = 0; index < mRow; index++) {
            float y = min + index * (2 * mRadius);
            canvas.drawLine(left, y, width - right, y, mLinePaint);
        }
        // Vertical cuts reuse the left edges of the first-row segments and span the full height,
        // so they split every row at the same x positions.
        for (int i = 1; i < mColumn; i++) {
            if (i < mSegments.size()) {
                canvas.drawLine(mSegments.get(i).left, top,
                        mSegments.get(i).left, height - bottom, mLinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is returned; it reports onDown's true for a press, which keeps the
        // rest of the gesture coming to this view.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Corner boxes can overlap their neighbours, so the first segment in list order that
        // contains the point wins; a redraw happens only when setPercent returns true.
        for (int i = 0; i < mSegments.size(); i++) {
            if (mSegments.get(i).contains(e.getX(), e.getY())) {
                if (mSegments.get(i).setPercent(mColor, mPercent)) {
                    invalidate();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // During a drag, only the segment under the current finger position is recolored; the
        // method returns false whether or not a segment was hit.
        for (int i = 0; i < mSegments.size(); i++) {
            if (mSegments.get(i).contains(e2.getX(), e2.getY())) {
                if (mSegments.get(i).setPercent(mColor, mPercent)) {
                    invalidate();
                }
                break;
            }
        }
        return false;
    }

    public int[] getColors() {
        // An empty or missing list yields null rather than an empty array.
        if (mSegments == null || mSegments.size() == 0) return null;
        int[] colors = new int[mSegments.size()];
        for (int i = 0; i < mSegments.size(); i++) {
            colors[i] = mSegments.get(i).color;
        }
        return colors;
    }

    /**
     * The live list is returned, so a caller's changes show on the next draw or layout.
     */
    public List<SegmentRect> getSegments() {
        return mSegments;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    /**
     * Only sets the brush used by later taps and drags; nothing is redrawn here.
     */
    public void setPercent(int color, float percent) {
        this.mColor = color;
        this.mPercent = percent;
    }

    /**
     * Segments beyond colors.length are reset to white. When percent is given, it must have an
     * entry for every color used.
     */
    public void setColors(int[] colors, float[] percent) {
        if (colors == null || colors.length == 0) return;
        if (mSegments == null || mSegments.size() == 0) return;
        for (int i = 0; i < mSegments.size(); i++) {
            if (i < colors.length) {
                if (percent == null) {
                    mSegments.get(i).setPercent(colors[i], this.mPercent);
                } else {
                    mSegments.get(i).setPercent(colors[i], percent[i]);
                }
            } else {
                mSegments.get(i).setPercent(Color.WHITE, this.mPercent);
            }
        }
        invalidate();
    }

    /**
     * Every segment is recreated white, and the new count is laid out again because the row and
     * column choice depends on it.
     */
    public void setSegmentCount(int count) {
        if (mSegments == null) {
            mSegments = new ArrayList<>();
        }
        mSegments.clear();
        for (int index = 0; index < count; index++) {
            mSegments.add(new SegmentRect(Color.WHITE));
        }
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // ignore
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // ignore
    }
}
