/*
 * Draws a hue ring with a draggable thumb around an inner donut of six colour slots. Taps and
 * drags on the ring set the current colour from the touch angle, while a tap on a slot selects it
 * and moves the thumb to that colour's hue; each of these reports the colour to the listener. A
 * long press on the thumb switches to a drag mode, handled directly in onTouchEvent instead of the
 * GestureDetector, where the enlarged thumb follows the finger and releasing it over the donut
 * writes the current colour into that slot. All geometry is centred on the view and rebuilt in
 * onMeasure.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ColorRingView extends View implements GestureDetector.OnGestureListener {

    private Context mContext;
    private GestureDetector mGestureDetector;

    private int centerX;
    private int centerY;
    /**
     * click type
     * 0 click on the blank
     * 1 click on the ring
     * 2 click on donut
     */
    private int mTouchType = 0;

    private float mThumbX;
    private float mThumbY;
    /**
     * Thumb angle on the ring in radians, as produced by atan2 or colorToAngle.
     */
    private double mThumbXY;
    private int[] mPieColors;
    /**
     * -1 until a donut tap or a long-press drop selects a slot.
     */
    private int mSelectIndex = -1;

    // whether long pressed
    private boolean isLongClick = false;

    // circle radius
    private float mWheelRadius;
    /**
     * Hit band for the ring, 1.5 thumb radii either side of mWheelRadius.
     */
    private float mWheelMax;
    private float mWheelMin;

    // the radius of the donut
    private float mFanMax;
    private float mFanMin;

    // the radius of the indication point
    private final float mThumbRadius;
    private final float mThumbInnerRadius;
    private final float mSweepAngle;
    private final float mPieSize;
    private int mColor;

    private final RectF mRectF;
    private final Paint mDefaultPaint;
    private final Paint mCheckedPaint;
    private final Paint mWheelPaint;
    private final Paint mThumbPaint;

    private OnPaletteColorSelectListener onColorSelectListener;

    public void setOnColorSelectListener(OnPaletteColorSelectListener listener) {
        this.onColorSelectListener = listener;
    }

    public ColorRingView(Context context) {
        this(context, null);
    }

    public ColorRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mGestureDetector = new GestureDetector(context, this);
        // Sized before mSweepAngle is derived from it, giving six slots of 60 degrees each.
        mPieColors = new int[6];

        float scale = getResources().getDisplayMetrics().density;

        mThumbRadius = 12 * scale;
        mThumbInnerRadius = 10 * scale;
        mPieSize = 54 * scale;
        mRectF = new RectF();

        // the default donut
        mDefaultPaint = new Paint();
        // stroke
        mDefaultPaint.setStyle(Paint.Style.STROKE);
        mDefaultPaint.setAntiAlias(true);
        mDefaultPaint.setStrokeWidth(mPieSize);

        // chosen fan
        mCheckedPaint = new Paint();
        // stroke
        mCheckedPaint.setStyle(Paint.Style.STROKE);
        mCheckedPaint.setAntiAlias(true);
        mCheckedPaint.setStrokeWidth(scale * 60);
        mCheckedPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));

        // paint the color wheel
        mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWheelPaint.setShader(new SweepGradient(0, 0, Utils.COLORS, null));
        // stroke
        mWheelPaint.setStyle(Paint.Style.STROKE);
        mWheelPaint.setStrokeWidth(15);

        // paint the indication point
        mThumbPaint = new Paint();
        mThumbPaint.setAntiAlias(true);
        // fill
        mThumbPaint.setStyle(Paint.Style.FILL);

        // default color
        mColor = calculateColor(mThumbXY);

        mSweepAngle = 360f / mPieColors.length;
        // Needs Utils.COLORS to hold at least six entries; the donut starts with the first six.
        System.arraycopy(Utils.COLORS, 0, mPieColors, 0, mPieColors.length);
    }


    /**
     * Moves the thumb to the hue of the colour without notifying the listener.
     */
    public void setColor(int color) {
        mColor = color;
        mThumbXY = colorToAngle(color);
        mThumbPaint.setColor(color);
        invalidate();
    }

    /**
     * Keeps the caller's array itself, so long-press drops write into it and getColors returns
     * that same array; other lengths are ignored so the 60 degree sweep stays valid.
     */
    public void setColors(int[] colors) {
        if (colors == null || colors.length != 6) {
            return;
        }
        mPieColors = colors;
        invalidate();
    }

    public int[] getColors() {
        return mPieColors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int autoSize = getResources().getDisplayMetrics().widthPixels;
        int measureWidth = getDefaultSize(autoSize, widthMeasureSpec);

        // Only the width is used and the view is square. Example: width 1080 and density 3 give
        // thumb radius 36 and slot width 162, so the ring radius is 486, the arc centreline 315,
        // the donut band 153 to 477 and the ring band 432 to 540.
        centerX = centerY = measureWidth >> 1;
        mWheelRadius = centerX - 1.5f * mThumbRadius;
        float fanRadius = mWheelRadius - 2.5f * mThumbRadius - mPieSize / 2;
        mRectF.set(-fanRadius, -fanRadius, fanRadius, fanRadius);
        mFanMin = fanRadius - mPieSize;
        mFanMax = fanRadius + mPieSize;
        mWheelMax = mWheelRadius + 1.5f * mThumbRadius;
        mWheelMin = mWheelRadius - 1.5f * mThumbRadius;

        setMeasuredDimension(measureWidth, measureWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(centerX, centerY);

        // draw the color wheel
        canvas.drawCircle(0, 0, mWheelRadius, mWheelPaint);
        float startArc = 0;

        float selectArc = -1;
        // draw a fan of color
        for (int i = 0; i < mPieColors.length; i++) {
            if (i == mSelectIndex) {
                selectArc = startArc;
            } else {
                mDefaultPaint.setColor(mPieColors[i]);
                canvas.drawArc(mRectF, startArc, mSweepAngle, false, mDefaultPaint);
            }
            startArc += mSweepAngle;
        }

        // to paint a selected color of the fan
        if (selectArc != -1 && mSelectIndex != -1) {
            mCheckedPaint.setColor(mPieColors[mSelectIndex]);
            canvas.drawArc(mRectF, selectArc, mSweepAngle, false, mCheckedPaint);
        }

        // draw color indication points
        if (isLongClick) {
            mThumbPaint.setColor(Color.WHITE);
            canvas.drawCircle(mThumbX, mThumbY, mThumbRadius * 5, mThumbPaint);
            mThumbPaint.setColor(mColor);
            canvas.drawCircle(mThumbX, mThumbY, mThumbInnerRadius * 5, mThumbPaint);
        } else {
            mThumbPaint.setColor(Color.WHITE);
            float[] floats = calculatePointerPosition(mThumbXY);
            canvas.drawCircle(floats[0], floats[1], mThumbRadius, mThumbPaint);
            mThumbPaint.setColor(mColor);
            canvas.drawCircle(floats[0], floats[1], mThumbInnerRadius, mThumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During a long-press drag the detector is bypassed, so moves and the release are handled
        // here.
        if (isLongClick) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mThumbX = event.getX() - centerX;
                mThumbY = event.getY() - centerY;

                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                isLongClick = false;
                invalidate();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                isLongClick = false;

                float x = event.getX() - centerX;
                float y = event.getY() - centerY;
                double sqrt = getSqrt(x, y);
                // Only a release over the donut band stores the colour; elsewhere the drag just
                // ends. The listener is not called.
                if (sqrt <= mFanMax && sqrt >= mFanMin) {
                    double atan2 = Math.atan2(y, x);
                    // convert radians into angles
                    double degrees = Math.toDegrees(atan2);
                    // the selected color appears in the following order, 0 to 359
                    if (degrees < 0) {
                        degrees += 360;
                    }
                    // specifies the color selected index
                    mSelectIndex = (int) (degrees / mSweepAngle);
                    mPieColors[mSelectIndex] = mColor;
                    invalidate();
                }
            }
        } else {
            mGestureDetector.onTouchEvent(event);
        }

        return true;
    }

    private double getSqrt(float x, float y) {
        return Math.sqrt(Math.pow(y, 2) + Math.pow(x, 2));
    }

    @Override
    public boolean onDown(MotionEvent e) {
        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double sqrt = getSqrt(x, y);

        // check whether the ring or the donut is clicked
        if (sqrt <= mWheelMax && sqrt >= mWheelMin) {
            mTouchType = 1;
        } else if (sqrt <= mFanMax && sqrt >= mFanMin) {
            mTouchType = 2;
        } else {
            mTouchType = 0;
        }

        isLongClick = false;

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (mTouchType == 0) {
            return false;
        }

        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double sqrt = getSqrt(x, y);

        if (sqrt <= mWheelMax && sqrt >= mWheelMin) {
            mThumbXY = Math.atan2(y, x);
            mColor = calculateColor(mThumbXY);
            invalidate();
            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelected(mColor);
            }
        } else if (sqrt <= mFanMax && sqrt >= mFanMin) {
            double atan2 = Math.atan2(y, x);
            // convert radians into angles
            double degrees = Math.toDegrees(atan2);
            // the selected color appears in the following order, 0 to 359
            if (degrees < 0) {
                degrees += 360;
            }
            // specifies the color selected index
            mSelectIndex = (int) (degrees / mSweepAngle);
            mColor = mPieColors[mSelectIndex];
            // Moves the thumb to the slot colour's hue, so the ring and thumb agree with the
            // selected slot.
            mThumbXY = colorToAngle(mColor);
            invalidate();
            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelected(mColor);
            }
        }

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only gestures that began on the ring drag the thumb; the angle is used with no distance
        // check, so the thumb keeps tracking after the finger leaves the band.
        if (mTouchType != 1) {
            return false;
        }

        float x = e2.getX() - centerX;
        float y = e2.getY() - centerY;

        mThumbXY = Math.atan2(y, x);
        mColor = calculateColor(mThumbXY);
        invalidate();
        if (onColorSelectListener != null) {
            onColorSelectListener.onColorSelected(mColor);
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mTouchType != 1) {
            return;
        }

        float x = e.getX() - centerX;
        float y = e.getY() - centerY;

        float[] xy = calculatePointerPosition(mThumbXY);
        // The hit test is a square of side twice the thumb radius around the thumb centre.
        if (x > xy[0] + mThumbRadius || x < xy[0] - mThumbRadius) {
            return;
        }
        if (y > xy[1] + mThumbRadius || y < xy[1] - mThumbRadius) {
            return;
        }

        isLongClick = true;

        shock();
        mThumbX = x;
        mThumbY = y;
        invalidate();
    }

    /**
     * Same angle-to-colour mapping as the disc picker: the fraction of a full turn indexes
     * Utils.COLORS, blending neighbours per channel with full opacity.
     */
    private int calculateColor(double atan2) {
        double hsv = atan2 / (2 * Math.PI);
        if (hsv < 0.0) hsv += 1.0;

        if (hsv <= 0.0) {
            return Utils.COLORS[0];
        } else if (hsv >= 1.0) {
            return Utils.COLORS[Utils.COLORS.length - 1];
        } else {
            double position = hsv * (Utils.COLORS.length - 1);
            int i = (int) position;
            position -= i;
            int c0 = Utils.COLORS[i];
            int c1 = Utils.COLORS[i + 1];

            int red = ave(Color.red(c0), Color.red(c1), position);
            int green = ave(Color.green(c0), Color.green(c1), position);
            int blue = ave(Color.blue(c0), Color.blue(c1), position);
            return Color.rgb(red, green, blue);
        }
    }

    private int ave(int s, int e, double p) {
        return (int) (s + Math.round(p * (e - s)));
    }

    /**
     * The hue in degrees is negated and converted to radians; hue 90 gives -pi/2, which points
     * straight up on screen.
     */
    private float colorToAngle(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return (float) Math.toRadians(-hsv[0]);
    }

    private void shock() {
        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null) {
            // Vibrates for 200 ms when a vibrator service exists.
            vib.vibrate(200);
        }
    }

    /**
     * Places the point on the ring centreline at the given angle, in the centred coordinates
     * onDraw uses.
     */
    private float[] calculatePointerPosition(double atan2) {
        float x = (float) (mWheelRadius * Math.cos(atan2));
        float y = (float) (mWheelRadius * Math.sin(atan2));
        return new float[]{x, y};
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }
}
