/*
 * Draws a ring of mCount equal arcs, either as separate colours split by erased gap lines or as
 * one sweep gradient, leaving a slot at the top for an optional icon on a filled disc. onMeasure
 * derives the radius, icon rectangle and angles from the smaller side. setColors replaces the
 * colours and count and recomputes the angles from the last measured start angle. onDraw starts
 * the first arc just clockwise of the icon, then turns back to the top to draw the icon.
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
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bravomex.widget.R;

/**
 * 分段式划圈控件
 */
public class SegmentCircleView extends View {
    private final Paint mPaint;
    private final Paint mGradientPaint;
    private final Paint mLinePaint;
    private final RectF mRectF;
    private final float mStroke;
    private final int mBackgroundColor;
    //颜色数组
    private int[] mColors;

    public SegmentCircleView(Context context) {
        this(context, null);
    }

    public SegmentCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Software layer so mLinePaint's DST_OUT erases the ring under each gap line.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SegmentCircleView, defStyleAttr, 0);
        mCount = array.getInt(R.styleable.SegmentCircleView_segmentCount, 15);
        float space = array.getDimension(R.styleable.SegmentCircleView_segmentSpace, 0);
        mStroke = array.getDimension(R.styleable.SegmentCircleView_segmentSize, 0);//柱状条杠宽度
        mHeadRadius = array.getDimension(R.styleable.SegmentCircleView_segmentRadius, 0);//icon背景半径
        mBackgroundColor = array.getColor(R.styleable.SegmentCircleView_segmentColor, Color.BLACK);
        if (array.hasValue(R.styleable.SegmentCircleView_segmentIcon)) {
            mDrawable = array.getDrawable(R.styleable.SegmentCircleView_segmentIcon);
            if (mDrawable != null) {
                mIconRect = new Rect();
                mDrawable.setCallback(this);
            }
        }
        array.recycle();

        //画笔初始化
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);

        mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mGradientPaint.setStyle(Paint.Style.STROKE);
        mGradientPaint.setStrokeWidth(mStroke);

        mColors = new int[mCount];
        for (int i = 0; i < mCount; i++) {
            mColors[i] = Color.WHITE;
        }
        mGradientPaint.setShader(new SweepGradient(0, 0, mColors, null));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mLinePaint.setColor(mBackgroundColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // This stroke width is the size of each gap between segments.
        mLinePaint.setStrokeWidth(space);
        mLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        mRectF = new RectF();
    }

    private int mCount;
    private int mStartAngle;
    private float mSweepAngle;
    private float mSubAngle;
    private final float mHeadRadius;

    //绘制
    private Rect mIconRect;
    private Drawable mDrawable;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getSuggestedMinimumWidth();
        size = getDefaultSize(size, widthMeasureSpec);
        int size1 = getSuggestedMinimumHeight();
        size = Math.min(size, getDefaultSize(size1, heightMeasureSpec));

        // The ring's centre line is inset by the icon radius so the icon disc, centred on the
        // ring, fits inside the view.
        float radius = (size >> 1) - mHeadRadius;
        //根据所占比率计算图形矩形坐标
        mRectF.set(-radius, -radius, radius, radius);

        int headRadius = Math.round(mHeadRadius);
        if (mIconRect != null)
            mIconRect.set(Math.round(radius - mHeadRadius), -headRadius, Math.round(mHeadRadius + radius), headRadius);

        // Angle in whole degrees that half the icon disc covers at the centre. Size 400 and icon
        // radius 20 give radius 180 and asin(20/180) ≈ 6.4, truncated to 6. With 15 segments,
        // mSubAngle is 354 / 16 = 22.125 and mSweepAngle is 331.875, leaving one sub-angle free
        // before the icon.
        mStartAngle = (int) Math.toDegrees(Math.asin(mHeadRadius / radius));
        mSweepAngle = 360 - mStartAngle;//旋转的角度
        mSubAngle = mSweepAngle / (mCount + 1);//伸缩角度
        mSweepAngle = mSubAngle * mCount;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float r = getWidth() * 0.5f;
        canvas.translate(r, r);
        //旋转至开始角
        canvas.rotate(mStartAngle - 90);
        //渐变绘制
        if (isGradient || mColors == null || mColors.length == 0) {
            canvas.drawArc(mRectF, 0, mSweepAngle, false, mGradientPaint);
            // Turns back to the top, so the icon at (radius, 0) in this frame is drawn at 12
            // o'clock.
            canvas.rotate(-mStartAngle);
        } else {
            //颜色分段隔开绘制
            mPaint.setStyle(Paint.Style.STROKE);
            // The icon step leaves mPaint as FILL, so STROKE must be reset first. The loop turns
            // mCount sub-angles and the rotate after it adds one more, and (mCount + 1) ×
            // mSubAngle = 360 − mStartAngle, so both branches end at the top.
            for (int i = 0; i < mCount; i++) {
                mPaint.setColor(mColors[i]);
                canvas.drawArc(mRectF, 0, mSubAngle, false, mPaint);
                // Skipping the first segment puts gap lines only between neighbouring segments.
                if (i >= 1)
                    canvas.drawLine(0, 0, r, 0, mLinePaint);
                canvas.rotate(mSubAngle);
            }
            canvas.rotate(mSubAngle);
        }
        if (mDrawable != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBackgroundColor);
            // Disc in the background colour, shrunk by half the stroke, behind the icon, which is
            // tinted with the first segment colour.
            canvas.drawCircle(mIconRect.centerX(), mIconRect.centerY(), mHeadRadius - mStroke / 2, mPaint);
            mDrawable.setTint(mColors[0]);
            mDrawable.setBounds(mIconRect);
            mDrawable.draw(canvas);
        }
    }

    /**
     * Stores the caller's array without copying, and uses mStartAngle from the latest measure,
     * which is 0 before the first one. SweepGradient needs at least two colours.
     */
    public void setColors(int[] colors, boolean gradient) {
        mColors = colors;
        mCount = colors.length;
        isGradient = gradient;
        mSubAngle = (360f - mStartAngle) / (mCount + 1);
        mSweepAngle = mSubAngle * mCount;
        mGradientPaint.setShader(new SweepGradient(0, 0, mColors, null));
        invalidate();
    }

    private boolean isGradient = false;

    public void setGradient(boolean gradient) {
        isGradient = gradient;
        invalidate();
    }

    public int[] getColors() {
        return mColors;
    }


}
