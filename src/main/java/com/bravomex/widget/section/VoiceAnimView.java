/*
 * Shows a list of titles placed 40 degrees apart around a large circle whose centre lies at or
 * above the top edge, with a highlighted 40-degree wedge straight below the centre, and lets the
 * user turn the list to pick one. setData loads the titles and the starting index. onTouchEvent
 * feeds a GestureDetector: onDown records a start angle, onScroll turns the list by the finger's
 * change in angle, and onSingleTapUp steps it toward the tapped side. Then, on ACTION_UP, onUp
 * snaps the rotation to a whole item, clamps it to the list and reports the index. mOffsetAngle is
 * the rotation shared with onDraw, and onMeasure must run first to set the centre, radius, text
 * path and shaders.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.AnimEntryModel;
import com.bravomex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceAnimView extends View implements GestureDetector.OnGestureListener {

    private static final int SWEEP_ANGLE = 40;
    /**
     * Gradient stops shared by the background and wedge shaders, spread evenly because no
     * positions are passed.
     */
    private static final int[] COLORS = new int[]{0x0079BEFF, 0x0079BEFF, 0xFF448AFF};

    private final Paint mBackPaint;
    private final RectF mRectF;
    private final Paint mSelectPaint;
    /**
     * Fraction of the circle radius at which the titles are drawn.
     */
    private final float mTextScale;
    private final int mNormalColor;
    private final int mSelectColor;
    private final Paint mTextPaint;
    private final int mPadding;
    /**
     * Edges of the highlight wedge, 70 and 110 degrees, centred on straight down.
     */
    private final int mCSAngle;
    private final int mCEAngle;
    private final Path mPath;
    private float mRadius;
    private final List<AnimEntryModel> texts = new ArrayList<>();
    private float mOffsetAngle;
    private final GestureDetector mGestureDetector;
    /**
     * Angle in degrees of the last accepted touch point; onScroll measures movement from it.
     */
    private double mDownAngle;
    /**
     * Highlighted item; during a drag it can fall outside the list, and then no title is
     * highlighted.
     */
    private int mIndex;
    private final float mNormalSize;
    private final float mSelectSize;
    private final float mMaxHeight;
    private float mCenterX, mCenterY;
    private OnVoiceAnimListener onVoiceAnimListener;

    public VoiceAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, this);
        final float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceAnimView);
        mTextScale = a.getFloat(R.styleable.VoiceAnimView_voice_textLocation, 0.88f);
        mNormalColor = a.getColor(R.styleable.VoiceAnimView_voice_normalColor, Color.GRAY);
        mSelectColor = a.getColor(R.styleable.VoiceAnimView_voice_selectedColor, Color.WHITE);
        mNormalSize = a.getDimension(R.styleable.VoiceAnimView_voice_normalSize, 14 * density);
        mSelectSize = a.getDimension(R.styleable.VoiceAnimView_voice_selectedSize, 16 * density);
        mMaxHeight = a.getDimension(R.styleable.VoiceAnimView_voice_maxHeight, 250 * density);
        a.recycle();
        mBackPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.FILL);
        // The alpha is set before the shader is added; the paint's alpha scales the gradient.
        mBackPaint.setAlpha(0x28);
        mRectF = new RectF();
        mSelectPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mSelectPaint.setStyle(Paint.Style.FILL);
        mSelectPaint.setAlpha(0xA6);
        mPath = new Path();
        mTextPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mSelectColor);
        mTextPaint.setTextSize(mNormalSize);
        mTextPaint.setElegantTextHeight(true);

        mPadding = (int) (18 * density);
        mCSAngle = 90 - SWEEP_ANGLE / 2;
        mCEAngle = 90 + SWEEP_ANGLE / 2;
        // The list is still empty at this point, so the index and offset are 0 until setData runs.
        mIndex = texts.size() >> 1;
        mOffsetAngle = mIndex * SWEEP_ANGLE;
    }

    /**
     * Copies the models into the view's own list. A selected value of -1 picks the middle item
     * (for example, 5 items gives index 2 and offset 80); other values are used without a range
     * check, and the listener is not called.
     */
    public void setData(List<? extends AnimEntryModel> models, int selected) {
        texts.clear();
        texts.addAll(models);
        if (selected != -1)
            mIndex = selected;
        else
            mIndex = texts.size() >> 1;
        mOffsetAngle = mIndex * SWEEP_ANGLE;
        invalidate();
    }

    public void setOnVoiceAnimListener(OnVoiceAnimListener onVoiceAnimListener) {
        this.onVoiceAnimListener = onVoiceAnimListener;
    }

    public VoiceAnimView(Context context) {
        this(context, null);
    }

    public VoiceAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // The view is at least 15% wider than the display, so the circle's sides run past the
        // screen; for example, 1080 px gives a width of 1242 and a radius of 621.
        final int width = (int) (Math.max(displayWidth * 1.15f, getDefaultSize(displayWidth, widthMeasureSpec)));
        final int radius = width >> 1;
        final int height = (int) (Math.min(mMaxHeight, radius));
        mRadius = radius - mPadding;
        mCenterX = radius;
        // The height is capped at mMaxHeight, and centre Y becomes height minus radius, which is
        // zero or negative, so the centre sits on or above the top edge and only the lower part of
        // the circle shows. With radius 621 and a 500 px cap, centre Y is -121.
        mCenterY = height - radius;
        float textRadius = mRadius * mTextScale;
        mRectF.set(-mRadius, -mRadius, mRadius, mRadius);
        mPath.reset();
        mPath.addCircle(0, 0, textRadius, Path.Direction.CCW);
        // The shaders are rebuilt on every measure, from the current radius.
        mBackPaint.setShader(new LinearGradient(0, -mRadius, 0, mRadius, COLORS, null, Shader.TileMode.CLAMP));
        mSelectPaint.setShader(new LinearGradient(0, 0, 0, mRadius, COLORS, null, Shader.TileMode.CLAMP));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(mCenterX, mCenterY);
        canvas.drawCircle(0, 0, mRadius, mBackPaint);
        // Pie wedge from 70 to 110 degrees, below the centre.
        canvas.drawArc(mRectF, mCSAngle, SWEEP_ANGLE, true, mSelectPaint);
        if (texts == null || texts.size() == 0)
            return;
        canvas.rotate(-90);
        // Item i ends up rotated i*40 - mOffsetAngle degrees from a common base, so the item whose
        // index times 40 equals the offset sits at the base and its neighbours sit 40 degrees to
        // either side.
        canvas.rotate(-mOffsetAngle);
        for (int i = 0; i < texts.size(); i++) {
            // The paint is shared, so its colour and size are reset for each item.
            if (mIndex == i) {
                mTextPaint.setColor(mSelectColor);
                mTextPaint.setTextSize(mSelectSize);
            } else {
                mTextPaint.setColor(mNormalColor);
                mTextPaint.setTextSize(mNormalSize);
            }
            canvas.drawTextOnPath(texts.get(i).getTitle(), mPath, 0, 0, mTextPaint);
            canvas.rotate(SWEEP_ANGLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (texts == null || texts.size() == 0)
            return true;
        mGestureDetector.onTouchEvent(event);
        // ACTION_UP reaches the detector first, so a tap's step from onSingleTapUp is applied
        // before onUp snaps and clamps it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onUp();
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        float xPos = e.getX();
        float yPos = e.getY();
        float dx = xPos - mCenterX;
        // For touches inside the view, y is at or below the centre, so atan2 stays within 0..180
        // degrees and does not wrap during a drag.
        mDownAngle = Math.atan2(yPos - mCenterY, dx) * 180 / Math.PI;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float xPos = e.getX();
        float yPos = e.getY();
        float dx = xPos - mCenterX;
        double radians = Math.atan2(yPos - mCenterY, dx);
        double angle = radians * 180 / Math.PI;

        int num;
        // Taps past the wedge's 110-degree edge step forward and taps before 70 degrees step back,
        // by one plus one item per further 40 degrees, truncated toward zero: 130 degrees gives 1,
        // 160 gives 2 and 50 gives -1. Taps inside the wedge give 0.
        if (angle > mCEAngle) {
            num = (int) ((angle - mCEAngle) / SWEEP_ANGLE + 1);
        } else if (angle < mCSAngle) {
            num = (int) ((angle - mCSAngle) / SWEEP_ANGLE - 1);
        } else {
            num = 0;
        }
        // There is no redraw here; onUp, on the same ACTION_UP, snaps, clamps and invalidates.
        mOffsetAngle += num * SWEEP_ANGLE;

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float xPos = e2.getX();
        float yPos = e2.getY();
        float dx = xPos - mCenterX;
        double radians = Math.atan2(yPos - mCenterY, dx);
        double angle = radians * 180 / Math.PI;
        // Moving clockwise (angle growing) lowers the offset. For example, with offset 80, anchor
        // 90 and the finger now at 100, currentAngle is 70 and the index is round(1.75) = 2.
        double num = angle - mDownAngle;
        float currentAngle = Math.round(mOffsetAngle - num);
        int index = Math.round(currentAngle / SWEEP_ANGLE);
        // mIndex is set even when out of range, but only in-range moves update the offset and
        // anchor. Past either end the list stays put, and later movement is measured from the last
        // accepted anchor.
        mIndex = index;
        if (index < texts.size() && index >= 0) {
            mOffsetAngle = currentAngle;
            mDownAngle = angle;
            invalidate();
        }
        return true;
    }

    private void onUp() {
        // Snaps to the nearest whole item (offset 70 gives index 2 and offset 80), clamps to
        // 0..size-1, then redraws and reports the index. An empty list never reaches this method
        // because onTouchEvent returns early.
        mIndex = Math.round(mOffsetAngle / SWEEP_ANGLE);
        if (mIndex > texts.size() - 1) {
            mIndex = texts.size() - 1;
        } else if (mIndex < 0)
            mIndex = 0;
        mOffsetAngle = mIndex * SWEEP_ANGLE;
        invalidate();
        if (onVoiceAnimListener != null)
            onVoiceAnimListener.onVoiceAnimSelected(mIndex);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings add no momentum; only the snap in onUp applies.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    public interface OnVoiceAnimListener {
        void onVoiceAnimSelected(int index);
    }

}
