/*
 * Draws a ring split into mTotal equal arcs separated by erased gaps, with one title per arc along
 * the ring and an icon near the bottom edge, and reports which arc a tap lands in. onMeasure
 * derives the angles, radii and text paths from the width, and onDraw and onSingleTapUp both
 * depend on those values. onDraw walks the arcs by turning the canvas one sweep per step.
 * onSingleTapUp reverses that geometry with atan2 and stores the arc in index, so the next draw
 * paints that arc with the gradient paint.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bravomex.widget.AnimEntryModel;
import com.bravomex.widget.R;

import java.util.ArrayList;
import java.util.List;

public class PieView extends View implements GestureDetector.OnGestureListener {

    private float mPadding;
    private float mStroke;
    private float mSpace;

    private Paint mPiePainted;
    private Paint mPiePaint;
    private Paint mLinePaint;

    private final Paint mTextPaint;

    private RectF mRectF;
    private RectF mLineRectF;

    private List<AnimEntryModel> texts = new ArrayList<>();

    private int mTotal;
    private float mSweepAngle;
    private float mStartAngle;
    private float mEndAngle;
    private float center;
    /**
     * Half the height of the sample text bounds, passed as the vertical offset to drawTextOnPath
     * so the glyphs straddle the ring's centre line instead of sitting above it.
     */
    private float offset;
    /**
     * mRotate and mRRotate add up to mSweepAngle, so applying both per arc draws the text in a
     * frame turned by mRotate while the next arc still starts where the last one ended.
     */
    private float mRotate;
    private float mRRotate;
    private int index = -1;

    private static final int[] COLORS = new int[]{-9355788, -14764814};

    private float mMinRange;
    private float mMaxRange;

    private final GestureDetector mGestureDetector;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float metric = getResources().getDisplayMetrics().density;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PieView);
        mTotal = array.getInteger(R.styleable.PieView_pie_count, 5);
        int co1 = array.getColor(R.styleable.PieView_pie_textColor, Color.WHITE);
        float si = array.getDimension(R.styleable.PieView_pie_textSize, 15 * metric);
        mStroke = array.getDimension(R.styleable.PieView_pie_stroke, 64 * metric);
        int co2 = array.getColor(R.styleable.PieView_pie_normalColor, Color.DKGRAY);
        mSpace = array.getDimension(R.styleable.PieView_pie_spaceSize, 2 * metric);
        mPadding = array.getDimension(R.styleable.PieView_pie_padding, 10 * metric);
        array.recycle();

        // Software layer so the DST_OUT strips erase pixels this view has already drawn, leaving
        // real gaps between arcs.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eject, null);

        int padding = (int) (metric * 8);
        // Bounds are relative to the point onDraw translates to, so the icon sits horizontally
        // centred just above it; with density 3, padding is 24 and the bounds are (-24, -48, 24,
        // 0).
        if (mDrawable != null)
            mDrawable.setBounds(-padding, -padding << 1, padding, 0);

        mGestureDetector = new GestureDetector(context, this);

        mTopPath = new Path();
        mBottomPath = new Path();
        //初始化字体参数
        Rect rect = new Rect();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setColor(co1);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setElegantTextHeight(true);
        mTextPaint.setTextSize(si);
        String text = "text";
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        offset = rect.height() >> 1;

        mRectF = new RectF();
        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPiePaint.setStyle(Paint.Style.STROKE);
        mPiePaint.setColor(co2);
        mPiePaint.setStrokeWidth(mStroke);

        mPiePainted = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPiePainted.setStyle(Paint.Style.STROKE);
        mPiePainted.setStrokeWidth(mStroke);

        mLineRectF = new RectF();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mLinePaint.setColor(Color.BLACK);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Builds mTotal + 1 alternating stops spread evenly round the circle, for example 6 stops
        // 72 degrees apart for 5 arcs. The canvas is rotated to each arc before drawing, so the
        // highlighted arc always spans the first interval, COLORS[0] to COLORS[1].
        int[] colors = new int[mTotal + 1];
        for (int i = 0; i <= mTotal; i++)
            colors[i] = COLORS[i % 2];
        mPiePainted.setShader(new SweepGradient(0, 0, colors, null));
    }

    public int getTotal() {
        return mTotal;
    }

    public void setData(List<? extends AnimEntryModel> list) {
        texts.clear();
        texts.addAll(list);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec sets the size, falling back to the screen width when unconstrained; the
        // height spec is ignored and the view is square.
        int size = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);

        center = size >> 1;

        // For 5 arcs: sweep 72, start 54 so the first arc is centred on 90 degrees (straight down,
        // since y grows downward), end 396, mRotate 216 and mRRotate -144.
        mSweepAngle = 360f / mTotal;
        float sweepAngle = mSweepAngle / 2;
        mStartAngle = 90 - sweepAngle;
        mEndAngle = 360 + sweepAngle;
        mRotate = 180 + sweepAngle;
        mRRotate = mSweepAngle - mRotate;

        // Strokes straddle their path, so the arc runs along the ring's centre line; size 1080,
        // padding 30 and stroke 192 give radius 414, inner 318 and outer 510.
        float radius = (size - 2f * mPadding) / 2f;
        float param = mStroke / 2f;
        radius -= param;

        mMinRange = radius - param;
        mMaxRange = radius + param;

        // A strip mSpace thick on the positive x axis spanning the ring; in each arc's rotated
        // frame it lands on that arc's start edge.
        mLineRectF.set(mMinRange, 0, mMaxRange, mSpace);
        mRectF.set(-radius, -radius, radius, radius);

        //添加文字路径
        mTopPath.reset();
        mBottomPath.reset();
        // Opposite directions make text on one path run the other way round from text on the
        // second; onDraw picks one per arc.
        mTopPath.addCircle(0, 0, radius, Path.Direction.CCW);
        mBottomPath.addCircle(0, 0, radius, Path.Direction.CW);

        setMeasuredDimension(size, size);
    }


    private Drawable mDrawable;
    private final Path mTopPath;
    private final Path mBottomPath;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(center, center);
        // Saved after the translate, so the restore below undoes only the per-arc rotations and
        // the icon is then placed relative to the centre.
        int save = canvas.save();
        canvas.rotate(mStartAngle);

        float start = mStartAngle;
        // start is the absolute end angle of the current arc; for 5 arcs it takes 126, 198, 270,
        // 342 and 414, so arcs 1 to 3 use mBottomPath and arcs 0 and 4 (126 < 180, 414 > 396) use
        // mTopPath.
        for (int i = 0; i < mTotal; i++) {
            start += mSweepAngle;

            canvas.drawArc(mRectF, 0, mSweepAngle, false, index == i ? mPiePainted : mPiePaint);
            canvas.drawRect(mLineRectF, mLinePaint);
            canvas.rotate(mRotate);

            //绘制路径文字
            if (!texts.isEmpty() && i < texts.size())
                canvas.drawTextOnPath(texts.get(i).getTitle(), start >= 180 && start <= mEndAngle ? mBottomPath : mTopPath, 0, offset, mTextPaint);

            canvas.rotate(mRRotate);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
            try {
                canvas.restoreToCount(save);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Moves to the bottom of the ring, 10 px inside its outer edge; the icon bounds put the
        // icon just above this point.
        canvas.translate(0, mMaxRange - 10);
        if (mDrawable != null)
            mDrawable.draw(canvas);
    }

    public void setOnPieItemClickListener(OnPieItemClickListener onPieItemClickListener) {
        this.onPieItemClickListener = onPieItemClickListener;
    }

    private OnPieItemClickListener onPieItemClickListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture here, so the detector receives the up event that
        // fires onSingleTapUp.
        mGestureDetector.onTouchEvent(event);
        return true;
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
        float x = e.getX() - center;
        float y = e.getY() - center;
        double distance = Math.sqrt(Math.pow(y, 2) + Math.pow(x, 2));
        if (distance > mMaxRange || distance < mMinRange)
            return false;
        // atan2 gives -180..180 degrees in the same sense as canvas rotation, and subtracting
        // mStartAngle then wrapping once yields 0..360 from the first arc's start. For 5 arcs, a
        // tap straight above the centre gives -90 - 54 = -144, wrapped to 216, which is index 3.
        double angle = Math.atan2(y, x) * 360 / (2 * Math.PI) - mStartAngle;
        if (angle < 0)
            angle += 360;
        index = (int) (angle / mSweepAngle);
        // The highlight is kept even when no listener is called.
        if (onPieItemClickListener != null && index < texts.size())
            onPieItemClickListener.onItemClicked(index);
        invalidate();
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

    public interface OnPieItemClickListener {
        void onItemClicked(int index);
    }
}
