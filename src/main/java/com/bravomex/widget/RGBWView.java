/*
 * Draws four quadrant controls for red, green, blue and white levels around a shared center, and
 * lets the user set each level from 0 to 255 by tapping or dragging along the curved track in that
 * quadrant. onMeasure builds the shared geometry: one wedge path, the ring radius, the thumb inset
 * angle and a gradient per quadrant. setData and the gesture callbacks turn a level into a local
 * angle through placeThumb. onDraw reuses the one wedge and ring by rotating the canvas 90 degrees
 * per channel. Each RGBWEntry holds one channel's level, scale, fill color, gradient and thumb
 * point, and touches copy every level into mValues for the listener.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RGBWView extends View implements GestureDetector.OnGestureListener {

    /**
     * Index order fixes placement: entry i is drawn after i quarter turns clockwise, so red is on
     * the right, green at the bottom, blue on the left and white at the top. The touch code maps
     * screen angle to index in the same order.
     */
    private static final int[] RGBW = new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
    /**
     * Mid grey that is mixed into each channel's starting fill and used as the dim end of every
     * ring gradient.
     */
    private static final int DARK = 0xff7f7f7f;

    private final RGBWEntry[] entries = new RGBWEntry[RGBW.length];

    private final GestureDetector mGestureDetector;

    /**
     * mOffset pushes each wedge and ring outward along its own axis, leaving gaps between
     * quadrants, and is also kept clear in the radii; mTextOffset insets the percentage labels
     * from the ring.
     */
    private final float mOffset, mTextOffset;

    private final Path mArcPath;
    private final Paint mArcPaint;
    private final RectF mRingRectF;
    private final Paint mRingPaint;
    private final Paint mThumbPaint;
    private final TextPaint mTextPaint;
    private final float mThumbRadius;
    /**
     * Angle in degrees that an arc one thumb radius long spans on the ring. onDraw trims the ring
     * by it at both ends, and placeThumb pulls thumbs in by it, so a thumb at either end stays
     * inside the stroke.
     */
    private float mOffsetAngle;
    private float mRingRadius, mInnerRadius, mOuterRadius;

    private final float mTextBaseline;
    private final float mTextHeight;
    private final int[] mValues = new int[RGBW.length];
    /**
     * Last requested local angle of each thumb, from -45 to 45 degrees, kept so onMeasure can
     * recompute positions when the ring radius changes; starts at 0, the arc middle.
     */
    private final double[] mThumbAngles = new double[RGBW.length];
    /**
     * Quadrant chosen in onDown; onScroll moves only this quadrant's thumb.
     */
    private int mCurIndex = -1;
    /**
     * Set in onDown when the down point lies in the ring band; it decides whether tap and scroll
     * are handled.
     */
    private boolean isActiveTouch = false;

    public RGBWView(Context context) {
        this(context, null);
    }

    public RGBWView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RGBWView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);
        mArcPath = new Path();
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mArcPaint.setStyle(Paint.Style.FILL);

        // Pixel sizes are dp times density, except the text size, which uses scaledDensity so it
        // follows the user's font scale.
        final float scaledDensity = getResources().getDisplayMetrics().density;

        mThumbRadius = 8 * scaledDensity;
        final float mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mOffset = 6 * scaledDensity;
        mTextOffset = 16 * scaledDensity;

        mRingRectF = new RectF();
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mThumbRadius);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setStyle(Paint.Style.FILL);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setShadowLayer(mThumbRadius / 2, 0, 0, Color.DKGRAY);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(Color.WHITE);

        final Rect tempRect = new Rect();
        final String textDemo = "50%";
        mTextPaint.getTextBounds(textDemo, 0, textDemo.length(), tempRect);
        // Glyph height of a sample label; onDraw uses half of it as the baseline of the left and
        // right labels so they sit centered on the horizontal axis.
        mTextHeight = tempRect.height();
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // fontMetrics.top is negative and bottom is positive; onDraw subtracts this sum to shift
        // the top label.
        mTextBaseline = fontMetrics.bottom + fontMetrics.top;

        for (int i = 0; i < RGBW.length; i++) {
            // Starting fill before any level is set: the channel color averaged with black, then
            // with DARK. For red this gives (127, 63, 63).
            int temp = blendColor(blendColor(RGBW[i], Color.BLACK, 0.5f), DARK, 0.5f);
            entries[i] = new RGBWEntry(temp);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Forces a square view whose side is the smaller measured dimension; onDown relies on this
        // by using half the width for both axes.
        int finalSize = Math.min(width, height);

        float radius = finalSize * 0.5f;
        // The ring sits 1.5 thumb radii plus mOffset inside the edge, leaving room for the thumb,
        // its shadow and the outward shift. Example: a 300 px side at density 2 gives radius 150,
        // thumb 16, mOffset 12, ring radius 114 and mOffsetAngle of about 8.04 degrees.
        mRingRadius = radius - mThumbRadius * 1.5f - mOffset;
        mOffsetAngle = (float) (mThumbRadius * 180 / (mRingRadius * Math.PI));

        // Same example: outer radius (150 - 48 - 12) / 1.8 = 50 and inner radius 20.
        mOuterRadius = (radius - mThumbRadius * 3 - mOffset) / 1.8f;
        mInnerRadius = mOuterRadius * 0.4f;

        // The wedge is bounded by the lines at plus and minus 45 degrees, the inner circle at the
        // origin, and a circle of mOuterRadius centered at (mInnerRadius, 0). offsetX is that
        // center's distance to the 45 degree line, offsetY is the remaining half chord, and sortY
        // is the x and y of their crossing: 14.14, 47.96 and 43.91 in the example.
        double radian = Math.toRadians(45);
        double offsetX = mInnerRadius * Math.sin(radian);
        double offsetY = Math.sqrt(Math.pow(mOuterRadius, 2) - Math.pow(offsetX, 2));
        double sortY = (offsetX + offsetY) * Math.sin(radian);

        float temp1 = (float) offsetX;
        float temp2 = (float) sortY;
        // Half the angle of the outer arc as seen from its own center; asin(43.91 / 50) is about
        // 61.4 degrees in the example.
        float sweepAngle = (float) Math.toDegrees(Math.asin((sortY) / mOuterRadius));
        // Traced in order: out along the -45 degree line, around the outer circle to the +45 line,
        // back in along it, then around the inner circle to the start.
        mArcPath.reset();
        mArcPath.moveTo(temp1, -temp1);
        mArcPath.lineTo(temp2, -temp2);
        mArcPath.arcTo(-mOuterRadius + mInnerRadius, -mOuterRadius, mOuterRadius + mInnerRadius, mOuterRadius, -sweepAngle, sweepAngle * 2, true);
        mArcPath.lineTo(temp1, temp1);
        mArcPath.arcTo(-mInnerRadius, -mInnerRadius, mInnerRadius, mInnerRadius, 45, -90, false);
        mArcPath.lineTo(temp1, -temp1);
        mArcPath.close();

        mRingRectF.set(-mRingRadius, -mRingRadius, mRingRadius, mRingRadius);

        for (int i = 0; i < entries.length; i++) {
            // Places each thumb at its last local angle (the arc middle until setData or a touch
            // moves it), using the current ring radius.
            placeThumb(i, mThumbAngles[i]);
            // The gradient runs along the wedge's outer edge from local top to local bottom. Red
            // and green put full color at the top end (local -45 degrees) and blue and white at
            // the bottom end (+45), matching the opposite scale directions in setData and the
            // touch handlers.
            if (i > 1)
                entries[i].setLinearGradient(new LinearGradient(temp2, -temp2, temp2, temp2, new int[]{DARK, RGBW[i]}, null, Shader.TileMode.CLAMP));
            else
                entries[i].setLinearGradient(new LinearGradient(temp2, -temp2, temp2, temp2, new int[]{RGBW[i], DARK}, null, Shader.TileMode.CLAMP));
        }

        setMeasuredDimension(finalSize, finalSize);
    }

    /**
     * Takes four levels from 0 to 255 in RGBW order; null or any other length is ignored. It does
     * not call the listener.
     */
    public void setData(int[] values) {
        if (values == null || values.length != RGBW.length)
            return;
        for (int i = 0; i < entries.length; i++) {
            mValues[i] = values[i];
            float scale = values[i] / 255f;//0-1
            // setScale must run before setValue, which reads the stored scale to build the fill
            // color.
            entries[i].setScale(scale);
            entries[i].setValue(i, values[i]);
            float angle;
            // Example: red at 255 gives scale 1 and local angle -45, the top end, while blue at
            // 255 gives +45; a level of 0 lands on the opposite end.
            if (i >= 2) {
                angle = 90 * scale;
                angle = angle - 45;
            } else {
                angle = 90 * (1 - scale);
                angle = angle - 45;
            }
            placeThumb(i, angle);
        }
        invalidate();
    }

    /**
     * Keeps the local angle for the next measure and puts the thumb there, one thumb radius inside
     * the drawn arc ends. Exactly 0 needs no pull.
     */
    private void placeThumb(int index, double angle) {
        mThumbAngles[index] = angle;
        if (angle < 0)
            angle += mOffsetAngle;
        else if (angle > 0)
            angle -= mOffsetAngle;
        float[] points = calculatePointerPosition(Math.toRadians(angle));
        entries[index].setPoint(points[0], points[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() * 0.5f;
        float centerY = getHeight() * 0.5f;

        // The ring arc is trimmed by mOffsetAngle at each end so its round caps and the thumbs
        // stay within the quadrant.
        float startAngle = mOffsetAngle - 45f;
        float sweepAngle = 90f - 2 * mOffsetAngle;//180 - (90 + mOffsetAngle * 2)

        // The origin moves to the view center. Each pass draws one quadrant in local coordinates
        // with its axis along +x, then rotates 90 degrees clockwise for the next index.
        canvas.translate(centerX, centerY);
        for (int i = 0; i < RGBW.length; i++) {
            canvas.save();
            canvas.translate(mOffset, 0);
            // Radial fill centered at (mInnerRadius, 0) fades from the entry's first color stop to
            // the transparent second stop at mOuterRadius; a new shader is built on every draw.
            mArcPaint.setShader(new RadialGradient(mInnerRadius, 0, mOuterRadius, entries[i].getColor(), null, Shader.TileMode.CLAMP));
            canvas.drawPath(mArcPath, mArcPaint);

            mRingPaint.setShader(entries[i].getLinearGradient());
            canvas.drawArc(mRingRectF, startAngle, sweepAngle, false, mRingPaint);
            canvas.drawCircle(entries[i].getX(), entries[i].getY(), mThumbRadius, mThumbPaint);
            canvas.restore();
            canvas.rotate(90);
        }

        // Four quarter turns restore the original orientation, so labels go red right, blue left,
        // white top and green bottom, each mTextOffset inside the ring.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(entries[0].getScaleText(), mRingRadius - mTextOffset, mTextHeight / 2, mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(entries[2].getScaleText(), mTextOffset - mRingRadius, mTextHeight / 2, mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(entries[3].getScaleText(), 0, mTextOffset - mTextBaseline - mRingRadius, mTextPaint);
        canvas.drawText(entries[1].getScaleText(), 0, mRingRadius - mTextOffset, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the detector's result means a false onDown drops the rest of that gesture, so
        // only touches that start in the ring band get taps and drags.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {//x -> [0, 2*r], y ->[0, 2*r]
        mCurIndex = -1;
        int offset = getWidth() >> 1;//self_x = x - horizontalCenter
        float x = e.getX() - offset;//self_y = y - verticalCenter
        float y = e.getY() - offset;
        float validRadius = mOuterRadius + mOffset;
        double distance = getSqrt(x, y);
        // Active only between mOuterRadius + mOffset and half the width from the center, that is
        // on the ring band rather than the wedges.
        isActiveTouch = distance <= offset && distance >= validRadius;
        // Shifts the atan2 angle so each quadrant spans one 90 degree block: the right side
        // becomes 0 to 90 (index 0), the bottom 90 to 180 (index 1), and so on, with negatives
        // wrapped by 360. Example: a touch straight up gives -90 + 45 + 360 = 315, index 3.
        double angle = Math.toDegrees(Math.atan2(y, x)) + 45;//min_angle:-45
        if (angle < 0)
            angle += 360;
        int index = (int) (angle / 90);//0,1,2,3
        if (index < 0)
            index = 0;
        if (index > RGBW.length - 1)
            index = RGBW.length - 1;
        // The index is stored even when the touch is inactive; onScroll compares against it.
        mCurIndex = index;
        return isActiveTouch;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isActiveTouch) {
            int offset = getWidth() >> 1;
            float x = e.getX() - offset;
            float y = e.getY() - offset;

            double angle = Math.toDegrees(Math.atan2(y, x)) + 45;
            if (angle < 0)
                angle += 360;

            int index = (int) (angle / 90);//0,1,2,3
            if (index < 0)
                index = 0;
            if (index > RGBW.length - 1)
                index = RGBW.length - 1;

            // Position within the quadrant, from 0 to 90 degrees. Example on red: subAngle 45
            // gives subScale 0.5, level (int) 127.5 = 127 and local angle 0.
            double subAngle = angle - index * 90;
            double subScale = subAngle / 90;
            entries[index].setScale(index >= 2 ? subScale : (1 - subScale));
            int scale = index >= 2 ? (int) (255 * subScale) : (int) (255 * (1 - subScale));
            entries[index].setValue(index, scale);

            placeThumb(index, subAngle - 45);
            invalidate();
            // Every level is copied into mValues, and that same array instance is handed to the
            // listener on each change.
            if (onChangeListener != null) {
                for (int i = 0; i < entries.length; i++) {
                    mValues[i] = entries[i].getValue();
                }
                onChangeListener.onRGBWChanged(mValues);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (isActiveTouch) {
            int offset = getWidth() >> 1;
            float x = e2.getX() - offset;
            float y = e2.getY() - offset;

            double angle = Math.toDegrees(Math.atan2(y, x)) + 45;//min_angle:-45
            if (angle < 0)
                angle += 360;

            int index = (int) (angle / 90);//0,1,2,3
            if (index < 0)
                index = 0;
            if (index > RGBW.length - 1)
                index = RGBW.length - 1;

            // Dragging into another quadrant is ignored but still consumed. Distance is not
            // rechecked here, so a drag that leaves the ring band keeps moving the thumb.
            if (index == mCurIndex) {
                double subAngle = angle - index * 90;
                double subScale = subAngle / 90;
                entries[index].setScale(index >= 2 ? subScale : (1 - subScale));
                int scale = index >= 2 ? (int) (255 * subScale) : (int) (255 * (1 - subScale));
                entries[index].setValue(index, scale);

                placeThumb(index, subAngle - 45);
                invalidate();
                if (onChangeListener != null) {
                    for (int i = 0; i < entries.length; i++) {
                        mValues[i] = entries[i].getValue();
                    }
                    onChangeListener.onRGBWChanged(mValues);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private double getSqrt(float x, float y) {
        return Math.sqrt(Math.pow(y, 2) + Math.pow(x, 2));
    }

    /**
     * Angle is in radians, in the quadrant's local frame with the view center at the origin.
     */
    private float[] calculatePointerPosition(double angle) {
        float x = (float) (mRingRadius * Math.cos(angle));
        float y = (float) (mRingRadius * Math.sin(angle));
        return new float[]{x, y};
    }

    public void setOnChangeListener(final OnRGBWChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    private OnRGBWChangeListener onChangeListener;

    /**
     * Receives the four current levels in RGBW order, in the view's own mValues array.
     */
    public interface OnRGBWChangeListener {
        void onRGBWChanged(int[] rgb);
    }

    /**
     * Per-channel state: the level, the scale (0 to 1, plus 0.005 once set), the thumb point in
     * local coordinates, the gradient set by onMeasure, and a two-stop color array whose first
     * stop follows the level while the second stays 0.
     */
    private static class RGBWEntry {
        private int value;
        private float x, y, scale;
        private final int[] colors;
        private LinearGradient linearGradient;

        public RGBWEntry(int color) {
            colors = new int[]{color, 0};
            // 0.5 so labels read 50% before any level is set.
            scale = 0.5f;
        }

        public void setPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setValue(int index, int value) {
            this.value = value;
            // The fill moves from grey toward the pure channel: the other channels get (1 - scale)
            // * 127, and this channel gets that plus value * scale. Example: 255 with scale 1.005
            // gives 0 for the others and 255 for the channel.
            float mid = ((1f - scale) * 127f);
            int other = (int) mid;
            switch (index) {
                case 0://r
                    colors[0] = Color.rgb((int) (mid + value * scale), other, other);
                    break;
                case 1://g
                    colors[0] = Color.rgb(other, (int) (mid + value * scale), other);
                    break;
                case 2://b
                    colors[0] = Color.rgb(other, other, (int) (mid + value * scale));
                    break;
                case 3:
                    colors[0] = Color.rgb((int) (mid + value * scale), (int) (mid + value * scale), (int) (mid + value * scale));
                    break;
            }
        }

        public int getValue() {
            return value;
        }

        public void setScale(double scale) {
            // The 0.005 lifts the scale so the truncation in getScaleText rounds to the nearest
            // percent; 0.996 becomes 1.001 and shows 100%.
            this.scale = (float) (scale + 0.005f);
        }

        public void setLinearGradient(LinearGradient linearGradient) {
            this.linearGradient = linearGradient;
        }

        public int[] getColor() {
            return colors;
        }

        public String getScaleText() {
            return (int) (scale * 100) + "%";
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public LinearGradient getLinearGradient() {
            return linearGradient;
        }
    }

    /**
     * Each channel is ratio * c1 + (1 - ratio) * c2, truncated; alpha is dropped, so the result is
     * opaque. Example: red and black at 0.5 give (127, 0, 0).
     */
    public static int blendColor(int c1, int c2, float ratio) {
        return Color.rgb((int) (ratio * Color.red(c1) + (1 - ratio) * Color.red(c2)),
                (int) (ratio * Color.green(c1) + (1 - ratio) * Color.green(c2)),
                (int) (ratio * Color.blue(c1) + (1 - ratio) * Color.blue(c2)));
    }
}
