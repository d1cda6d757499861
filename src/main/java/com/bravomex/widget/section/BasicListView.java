/*
 * Draws a horizontal row of selectable swatches, either filled color circles or drawables, and
 * reports which one the user taps. init reads the sizes, the ring stroke style and the color and
 * image array resources from XML attributes. onDraw splits the padded width into equal slots and
 * records the slot width, which onSingleTapUp later uses to work out which slot was tapped. A
 * GestureDetector turns raw touches into tap callbacks; a hit stores the selected index, redraws a
 * ring around that item and notifies the listener. setType switches between the color and image
 * modes and clears the selection.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.R;

public class BasicListView extends View implements GestureDetector.OnGestureListener {
    private GestureDetector mGestureDetector;
    private Paint mPaint;
    private Paint mStrokePaint;
    /**
     * The inner radius sizes each swatch, as the circle radius or half the drawable's side; the
     * outer radius is the selection ring drawn around it.
     */
    private float mInnerRadius, mOuterRadius;
    /**
     * Width of one slot. It is set only in onDraw, so taps are measured against the layout of the
     * last draw.
     */
    private float mSubWidth;
    private float mStroke;
    /**
     * Selected slot, or -1 when nothing is selected, in which case no ring is drawn.
     */
    private int mIndex = -1;
    private int[] mColors;
    private Drawable[] mImages;
    /**
     * Chooses which array is drawn and tapped; the array for the current mode must have been
     * loaded from attributes.
     */
    private boolean isImage;

    public BasicListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BasicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BasicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BasicListView, defStyle, 0);
        mInnerRadius = a.getDimension(R.styleable.BasicListView_basicSize, 0);
        mOuterRadius = a.getDimension(R.styleable.BasicListView_basicStrokeSize, 0);
        int mStrokeColor = a.getColor(R.styleable.BasicListView_basicStrokeColor, Color.WHITE);
        mStroke = a.getDimension(R.styleable.BasicListView_basicStroke, 0);
        final int res = a.getResourceId(R.styleable.BasicListView_basicColorResource, 0);
        final int img = a.getResourceId(R.styleable.BasicListView_basicImageResource, 0);
        isImage = a.getBoolean(R.styleable.BasicListView_basicImage, false);
        a.recycle();

        mGestureDetector = new GestureDetector(context, this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStroke);
        mStrokePaint.setColor(mStrokeColor);

        if (res != 0) {
            mColors = getResources().getIntArray(res);
        }
        if (img != 0) {
            // The int array is read only for its length; the drawables themselves come from the
            // typed array below.
            int[] img_id = getResources().getIntArray(img);
            mImages = new Drawable[img_id.length];
            TypedArray ta = getResources().obtainTypedArray(img);
            for (int i = 0; i < img_id.length; ++i) {
                mImages[i] = ta.getDrawable(i);
            }
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the full ring plus its stroke, with half the stroke outside on each side;
        // e.g. paddings 8 and 8, outer radius 20 and stroke 4 give 8+8+40+4 = 60.
        int heightSpecSize = Math.round(getPaddingTop() + getPaddingBottom()
                + mOuterRadius * 2f + mStroke);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        float width = getWidth() - paddingLeft - paddingRight;
        int count = isImage ? mImages.length : mColors.length;
        // Each item is centred in its slot: with 300 px of content width and 3 items the slots are
        // 100 px wide and the centres sit at 50, 150 and 250 past the left padding.
        mSubWidth = width / count;
        float offset = paddingLeft + mSubWidth * 0.5f;
        float cx = offset;
        // The vertical centre leaves room for half the ring's stroke above it, matching the height
        // from onMeasure.
        float cy = paddingTop + mOuterRadius + mStroke / 2f;
        if (isImage) {
            for (int i = 0; i < mImages.length; ++i, cx += mSubWidth) {
                // The drawable is fitted into a square of side twice the inner radius around the
                // slot centre.
                mImages[i].setBounds((int) (cx - mInnerRadius), (int) (cy - mInnerRadius), (int) (cx + mInnerRadius), (int) (cy + mInnerRadius));
                mImages[i].draw(canvas);

                if (mIndex == i) {
                    canvas.drawCircle(cx, cy, mOuterRadius, mStrokePaint);
                }
            }
        } else {
            for (int i = 0; i < mColors.length; ++i, cx += mSubWidth) {
                mPaint.setColor(mColors[i]);
                canvas.drawCircle(cx, cy, mInnerRadius, mPaint);

                if (mIndex == i) {
                    canvas.drawCircle(cx, cy, mOuterRadius, mStrokePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true claims the gesture at the down event, so the later up event arrives and
        // onSingleTapUp can fire.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        int paddingLeft = getPaddingLeft();

        float xPos = event.getX();
        // Slot index from the tap's x, with the fraction truncated toward zero.
        int curIndex = (int) ((xPos - paddingLeft) / mSubWidth);

        float offset = paddingLeft + mSubWidth * (0.5f + curIndex);
        // Accepts the tap only for an existing slot and only within the ring radius plus stroke of
        // that slot's centre; e.g. left padding 10, slot width 100 and x 165 give slot 1 centred
        // at 160, and with radius 20 and stroke 4 the accepted range is 136 to 184.
        if (curIndex < (isImage ? mImages.length : mColors.length)
                && xPos >= offset - mOuterRadius - mStroke && xPos <= offset + mOuterRadius + mStroke) {
            mIndex = curIndex;

            invalidate();

            if (onBasicResSelectListener != null) {
                // In image mode the listener gets the selected index; in color mode it gets the
                // color value itself.
                onBasicResSelectListener.onResSelected(isImage ? mIndex : mColors[mIndex], isImage);
            }

            return true;
        }

        return false;
    }

    private OnBasicResSelectListener onBasicResSelectListener;

    public interface OnBasicResSelectListener {
        void onResSelected(int res, boolean isImage);
    }

    public void setOnBasicResSelectListener(OnBasicResSelectListener listener) {
        onBasicResSelectListener = listener;
    }

    public void setType(boolean isImage) {
        this.isImage = isImage;
        // An index from the other mode would not match this one, so the selection is cleared.
        mIndex = -1;
        invalidate();
    }
}
