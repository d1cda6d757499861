/*
 * Draws a ring cut into four quarters by a transparent cross around a hollow centre, and turns
 * taps into OnSoundClickListener calls for the centre or one quarter. Touches reach the
 * GestureDetector only while a listener is set: onDown highlights the quarter under the finger
 * through mCurIndex, onSingleTapUp reports the tapped region, and onTouchEvent clears the
 * highlight on release or cancel. Both callbacks classify a point by its distance and atan2 angle
 * from the centre.
 */
package com.bravomex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SoundView extends View implements GestureDetector.OnGestureListener{

    private final int mRadius;
    private final float mStroke;
    private final float mSpace;
    private final Paint mPiePaint;
    private final Paint mLinePaint;
    /**
     * Highlighted quarter: -1 none, 0 right, 1 bottom, 2 left, 3 top, as both drawArc and the
     * listener calls place them.
     */
    private int mCurIndex = -1;
    private final Paint mPressPaint;
    private final GestureDetector mGestureDetector;

    private OnSoundClickListener onSoundClickListener;

    public void setOnSoundClickListener(OnSoundClickListener onSoundClickListener) {
        this.onSoundClickListener = onSoundClickListener;
    }

    public SoundView(Context context) {
        this(context, null);
    }

    public SoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SoundView);
        mSpace = array.getDimension(R.styleable.SoundView_soundSpace, 0);
        mStroke = array.getDimension(R.styleable.SoundView_soundStroke, 0);
        mRadius = (int) array.getDimension(R.styleable.SoundView_soundRadius, 0);
        array.recycle();
        // A software layer gives the view its own offscreen bitmap, so the DST_OUT cross erases
        // only the ring drawn here.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // setup gestureListener
        mGestureDetector = new GestureDetector(context, this);

        // setup the paint of pie
        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPiePaint.setStyle(Paint.Style.STROKE);
        mPiePaint.setStrokeWidth(mStroke);
        mPiePaint.setShader(new LinearGradient(0, -mRadius, 0, mRadius, new int[] { 0xFF6D42F4, 0xFF1FB2F2 }, null, Shader.TileMode.CLAMP));

        //setup the paint of line
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination pixels wherever this paint draws; its colour only supplies
        // coverage.
        mLinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        //setup the paint of pressed status
        mPressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPressPaint.setStyle(Paint.Style.STROKE);
        mPressPaint.setStrokeWidth(mStroke);
        mPressPaint.setColor(0x4DFFFFFF);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored: always a square twice the radius attribute.
        setMeasuredDimension(mRadius * 2, mRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // translate the canvas
        canvas.translate(mRadius, mRadius);

        // draw pie
        float radius = (mRadius - mStroke / 2);
        canvas.drawCircle(0, 0, radius, mPiePaint);

        // draw pressed status
        if (mCurIndex != -1) {
            // Start index * 90 - 45 with a 90 degree sweep: index 1 covers 45 to 135 degrees, the
            // bottom quarter, as canvas y grows downward.
            canvas.drawArc(-radius, -radius, radius, radius, mCurIndex * 90 - 45, 90, false, mPressPaint);
        }

        // draw cross
        canvas.rotate(45);
        // Bars 2 * mSpace wide across the full diameter, at 45 and 135 degrees, cut the gaps on
        // the quarter boundaries.
        canvas.drawRect(-mRadius, -mSpace, mRadius, mSpace, mLinePaint);
        canvas.rotate(90);
        canvas.drawRect(-mRadius, -mSpace, mRadius, mSpace, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(onSoundClickListener != null) {
            boolean result = mGestureDetector.onTouchEvent(event);
            // Cleared after the detector runs, so the highlight is still set when onSingleTapUp
            // fires.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mCurIndex = -1;
                invalidate();
            }
            return result;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        float x = e.getX() - mRadius;
        float y = e.getY() - mRadius;
        double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // filter the distance which bigger than radius
        if(distance > mRadius) {
            // False for an ACTION_DOWN outside the circle makes onTouchEvent return false, so the
            // rest of that gesture and any tap are not delivered.
            return false;
        }

        // A press in the hollow centre is claimed without a highlight.
        if(distance > mRadius - mStroke) {
            // angle of the touch point in degrees
            double radian = Math.atan2(y, x);
            double degree = radian * 180 / Math.PI;
            if (degree < 0) degree = 360 + degree;

            // Lower bounds are excluded and 315 falls to the else branch, so 45 and 315 degrees
            // both count as right; straight below the centre gives 90 degrees, index 1.
            if (45 < degree && degree <= 135)
                mCurIndex = 1;
            else if (135 < degree && degree <= 225)
                mCurIndex = 2;
            else if (225 < degree && degree < 315)
                mCurIndex = 3;
            else
                mCurIndex = 0;
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX() - mRadius;
        float y = e.getY() - mRadius;
        double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // filter the distance which bigger than radius
        if(distance > mRadius) {
            return false;
        }

        if(distance <= mRadius - mStroke) {
            // Non-null here because onTouchEvent feeds the detector only while a listener is set.
            onSoundClickListener.onCenterClicked();
        } else {
            // angle of the touch point in degrees
            double degree = (Math.atan2(y, x) * 180) / Math.PI;
            if (degree < 0) degree = 360 + degree;
            // Same ranges as onDown, so a point gets the same quarter for highlight and report.
            if (45 < degree && degree <= 135)
                onSoundClickListener.onBottomClicked();
            else if (135 < degree && degree <= 225)
                onSoundClickListener.onLeftClicked();
            else if (225 < degree && degree < 315)
                onSoundClickListener.onTopClicked();
            else
                onSoundClickListener.onRightClicked();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    public interface OnSoundClickListener {

        void onCenterClicked();

        void onLeftClicked();

        void onRightClicked();

        void onTopClicked();

        void onBottomClicked();
    }
}
