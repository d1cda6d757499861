/*
 * Draws a circular seek ring: a grey full circle, a white arc growing clockwise from twelve
 * o'clock, and a filled thumb at the arc's end. Progress is held as a sweep angle in degrees.
 * setSeek maps a value against max onto that angle, while taps and drags turn the touch point into
 * an angle through the GestureDetector callbacks. The listener hears the progress only when the
 * finger lifts, and the sweep is converted back with the same max, which is read at each call.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MusicSeekView extends View implements GestureDetector.OnGestureListener {

    public interface OnMusicSeekChangeListener{
        void onMusicSeekChanged(int progress);
    }

    /**
     * Arc length in degrees, from 0 up to 360, measured clockwise from the top; it feeds both
     * drawArc and the progress reported on release.
     */
    private float mSweepAngle; // 偏移的角度
    private final Paint mNormalPaint;
    private final Paint mPressPaint;
    private final RectF mRectF;
    private final GestureDetector mGestureDetector;
    private final Paint mThumbPaint;
    private final float mThumbRadius;
    private int mCenterX;
    private int mCenterY;
    private float mRadius;
    /**
     * Thumb angle in the canvas convention, with 0 at three o'clock and growing clockwise; every
     * setter keeps it equal to mSweepAngle minus 90 degrees, modulo 360.
     */
    private float mCurAngle;

    public void setMax(int max) {
        this.max = max;
    }

    private int max;

    /**
     * Example: with max 200, seek 50 gives a 90 degree sweep and a thumb angle of 0, so the thumb
     * sits at three o'clock.
     */
    public void setSeek(int seek){
        mSweepAngle = seek * 360.0f / max ;
        mCurAngle = mSweepAngle - 90;
        invalidate();
    }

    public void setOnMusicSeekChangeListener(OnMusicSeekChangeListener onMusicSeekChangeListener) {
        this.onMusicSeekChangeListener = onMusicSeekChangeListener;
    }

    private OnMusicSeekChangeListener onMusicSeekChangeListener;

    public MusicSeekView(Context context) {
        this(context, null);
    }

    public MusicSeekView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The view itself receives the gesture callbacks, and onTouchEvent feeds every event to
        // this detector.
        mGestureDetector = new GestureDetector(context, this);

        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at density 2 the progress stroke is 8 px, the grey ring
        // 4.8 px and the thumb radius 24 px.
        float strokeWidth = 4 * density;
        mThumbRadius = 3 * strokeWidth;

        mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setColor(Color.GRAY);
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setStrokeWidth(strokeWidth * 0.6f);

        mRectF = new RectF();

        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG); // 画进度圆弧的画笔
        mPressPaint.setStyle(Paint.Style.STROKE);
        mPressPaint.setColor(Color.WHITE);
        mPressPaint.setStrokeWidth(strokeWidth);
        mPressPaint.setStrokeCap(Paint.Cap.ROUND); // 边角处的样式，是圆边还是方边

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(Color.WHITE);

        // Starts the thumb at twelve o'clock, matching a zero sweep.
        mCurAngle = -90l;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The screen width is only the fallback; getDefaultSize returns the spec's size in EXACTLY
        // and AT_MOST modes. The height spec is ignored and the view is made square.
        int width = getResources().getDisplayMetrics().widthPixels;
        width = getDefaultSize(width, widthMeasureSpec);
        // The ring is shrunk by 1.5 thumb radii so the thumb stays inside the view: a width of
        // 1000 with a 24 px thumb gives a radius of 464.
        float radius = (width >> 1) - (mThumbRadius * 1.5f);
        mRadius = radius;
        // The oval is centred on the origin because onDraw translates the canvas to the view's
        // centre first.
        mRectF.set(-radius, -radius, radius, radius);
        final int centerX = width >> 1;
        mCenterX = centerX;
        mCenterY = centerX;
        setMeasuredDimension(width, width);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(mCenterX, mCenterY);

        canvas.drawCircle(0, 0, mRadius, mNormalPaint);

        // oval :指定圆弧的外轮廓矩形区域。
        // startAngle: 圆弧起始角度，单位为度。
        // sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。
        // useCenter: 如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形。
        canvas.drawArc(mRectF, -90, mSweepAngle, false, mPressPaint);

        double tempRadian = Math.toRadians(mCurAngle);
        float[] floats = calculatePointerPosition(tempRadian);
        canvas.drawCircle(floats[0], floats[1], mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Release is caught here rather than in a gesture callback, so the listener fires on each
        // ACTION_UP, whether the touch was a tap or a drag.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onUp();
        }
        // Returning true keeps the move and up events coming, which onDown returning false would
        // not do on its own.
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
        handleTouch(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e2 is the latest pointer position, so the arc tracks the finger during a drag.
        handleTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void onUp() {
        if(onMusicSeekChangeListener != null){
            // Example: a 180 degree sweep with max 200 reports 100; the cast drops any fraction.
            onMusicSeekChangeListener.onMusicSeekChanged((int) (mSweepAngle * max / 360));
        }
    }

    private void handleTouch(MotionEvent e) {
        float x = e.getX() - mCenterX;
        float y = e.getY() - mCenterY;

        // On screen coordinates, where y grows downward, atan2 gives an angle from three o'clock
        // that grows clockwise, between -180 and 180.
        double radian = Math.atan2(y, x);
        double degree = radian * 180 / Math.PI;
        degree = Math.round(degree);
        mCurAngle = (float) degree;
        // Points between -180 and -90 lie left of twelve o'clock and are lifted by 360 so the
        // sweep keeps growing past 270. A touch at -170 degrees gives 280, while one straight
        // below, at 90, gives 180.
        if(mCurAngle < -90){
            mSweepAngle = (float) (360 + degree + 90);
        }else{
            mSweepAngle = (float) (degree + 90);
        }

        invalidate();
    }

    /**
     * Converts the thumb angle to a point on the ring in the translated canvas, whose origin is
     * the centre.
     */
    private float[] calculatePointerPosition(double radian) {
        float[] values = new float[2];
        // x
        values[0] = (float) (mRadius * Math.cos(radian));
        // y
        values[1] = (float) (mRadius * Math.sin(radian));
        return values;
    }
}
