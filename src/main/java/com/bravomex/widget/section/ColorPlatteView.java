/*
 * Shows a circular color picker: a hue wheel that fades to white at its centre, framed by a
 * colored halo, with a ring thumb marking the picked point. onMeasure squares the view, derives
 * the centre and the halo and wheel radii, and rebuilds the wheel's shader. onDraw translates to
 * the centre, so all geometry and the thumb position are relative to it. Touches go through a
 * GestureDetector: onDown decides whether the gesture started inside the wheel, and taps and drags
 * then move the thumb, clamping it to the rim, compute the color under it and pass it to the
 * listener. The picked color also tints the halo and its blurred shadow.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.OnPaletteColorSelectListener;
import com.bravomex.widget.R;
import com.bravomex.widget.Utils;

/**
 * 取色盘
 */
public class ColorPlatteView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector mGestureDetector;

    private final Paint mPiePaint;
    private final Paint mThumbPaint;
    private final Paint mHaloPaint;
    private final Paint mShadowPaint;

    private float mPieRadius;
    private final float mThumbRadius;

    private float centerX;
    private float centerY;

    private float mHaloRadius;
    /**
     * Gap made of the shadow and halo widths; it is kept once between the view edge and the halo,
     * and twice between the halo and the wheel.
     */
    private final float mSpace;

    /**
     * Last picked color; it starts as white, which is also the color at the wheel's centre.
     */
    private int mColor = Color.WHITE;

    /**
     * Set on each down event. It is true only when the gesture started inside the wheel, and it
     * gates both thumb updates and touch consumption.
     */
    private boolean isUsableClick = false;

    /**
     * Thumb position relative to the view centre; 0,0 places it in the middle of the wheel.
     */
    private float thumbX;
    private float thumbY;

    private OnPaletteColorSelectListener onColorSelectListener;

    public void setOnColorSelectListener(OnPaletteColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    public ColorPlatteView(Context context) {
        this(context, null);
    }

    public ColorPlatteView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColorPlatteView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        mGestureDetector = new GestureDetector(context, this);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorPlatteView);
        mThumbRadius = typedArray.getDimension(R.styleable.ColorPlatteView_plateThumbRadius, 0);
        float strokeSize = typedArray.getDimension(R.styleable.ColorPlatteView_plateThumbStroke, 0);
        float haloWidth = typedArray.getDimension(R.styleable.ColorPlatteView_plateHaloStroke, 0);
        float shadowWidth = typedArray.getDimension(R.styleable.ColorPlatteView_plateShadowRadius, 0);
        typedArray.recycle();

        mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPiePaint.setStyle(Paint.Style.FILL);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setColor(Color.BLACK);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(strokeSize);

        mHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mHaloPaint.setColor(mColor);
        mHaloPaint.setStyle(Paint.Style.STROKE);
        mHaloPaint.setStrokeWidth(haloWidth);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mShadowPaint.setColor(mColor);
        mShadowPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setStrokeWidth(shadowWidth);
        if (haloWidth > 0) {
            // Blur is added only for a positive halo width, and it uses that width as its radius.
            mShadowPaint.setMaskFilter(new BlurMaskFilter(haloWidth, BlurMaskFilter.Blur.NORMAL));
        }

        mSpace = shadowWidth + haloWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(widthSize, heightSize);

        centerX = size * 0.5f;
        centerY = centerX;

        // Example: a 400 px square with shadow 6 and halo 4 gives space 10, centre 200, halo
        // radius 190 and wheel radius 170.
        mHaloRadius = centerX - mSpace;
        mPieRadius = mHaloRadius - mSpace * 2;

        // Shaders are built around the origin because onDraw translates the canvas to the view
        // centre. They are recreated on every measure because the wheel radius can change.
        SweepGradient mSweep = new SweepGradient(0, 0, Utils.COLORS, null);
        RadialGradient mRadi = new RadialGradient(0, 0, mPieRadius, new int[]{Color.WHITE, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        // LIGHTEN keeps the brighter of the hue sweep and the white-to-transparent radial
        // gradient, so the wheel is white at the centre and fully saturated at the rim.
        ComposeShader mCompose = new ComposeShader(mSweep, mRadi, PorterDuff.Mode.LIGHTEN);

        mPiePaint.setShader(mCompose);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(centerX, centerY);

        // Drawing order matters: the blurred shadow goes first, then the sharp halo over it, then
        // the wheel, and the thumb last so it stays on top.
        mShadowPaint.setColor(mColor);
        canvas.drawCircle(0, 0, mHaloRadius, mShadowPaint);

        mHaloPaint.setColor(mColor);
        canvas.drawCircle(0, 0, mHaloRadius, mHaloPaint);

        canvas.drawCircle(0, 0, mPieRadius, mPiePaint);

        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // When the gesture began inside the wheel the view consumes it; otherwise the default View
        // handling decides.
        if (isUsableClick) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        isUsableClick = distance <= mPieRadius;
        // onTouchEvent ignores the detector's return value, so only the flag set here affects
        // consumption.
        return false;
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
        // Uses the current point of the drag, not the starting one.
        handleTouch(e2);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        handleTouch(e);
        return false;
    }

    private void handleTouch(MotionEvent e) {
        if (!isUsableClick) {
            return;
        }
        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        // atan2 on screen coordinates, where y grows downward, gives angles from -π to π that
        // increase clockwise from the positive x axis, the same direction the sweep gradient runs.
        double angle = Math.atan2(y, x);

        if (distance <= mPieRadius) {
            thumbX = x;
            thumbY = y;
        } else {
            // Outside the wheel, the thumb is pinned to the rim along the same angle and the
            // strength is treated as full.
            float[] pointer = calculatePointerPosition(angle);
            thumbX = pointer[0];
            thumbY = pointer[1];
            distance = mPieRadius;
        }

        // Strength runs from 0 at the centre to 1 at the rim and controls how far formatColor
        // lightens the hue toward white.
        mColor = calculateColor(angle, distance / mPieRadius);

        if (onColorSelectListener != null) {
            onColorSelectListener.onColorSelected(mColor);
        }

        invalidate();
    }

    private float[] calculatePointerPosition(double angle) {
        // Rim point, rounded to whole pixels.
        return new float[]{Math.round(mPieRadius * Math.cos(angle)), Math.round(mPieRadius * Math.sin(angle))};
    }

    private int calculateColor(double angle, double strength) {
        // Maps the angle onto 0 to 1 around the circle. Negative angles from atan2 wrap, e.g. -π/2
        // gives -0.25 and then 0.75.
        float unit = (float) (angle / (2 * Math.PI));
        if (unit < 0) {
            unit += 1;
        }
        if (unit <= 0) {
            int color = Utils.COLORS[0];
            return formatColor(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color), strength);
        }
        if (unit >= 1) {
            int color = Utils.COLORS[Utils.COLORS.length - 1];
            return formatColor(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color), strength);
        }
        // Finds the two neighbouring colors and the blend weight between them: with n colors, p =
        // unit·(n-1), its integer part is the lower index and its remainder is the weight.
        float p = unit * (Utils.COLORS.length - 1);
        int i = (int) p;
        p -= i;

        int color0 = Utils.COLORS[i];
        int color1 = Utils.COLORS[i + 1];
        int scale_a = ave(Color.alpha(color0), Color.alpha(color1), p);
        int scale_r = ave(Color.red(color0), Color.red(color1), p);
        int scale_g = ave(Color.green(color0), Color.green(color1), p);
        int scale_b = ave(Color.blue(color0), Color.blue(color1), p);
        return formatColor(scale_a, scale_r, scale_g, scale_b, strength);
    }

    /**
     * Each lightened channel moves toward 255 by (1 - strength) of its distance. When an input
     * channel is already 255, that channel is kept and the other two are lightened; if no channel
     * is 255, the color comes back unchanged. Example: red 255, green 0 and blue 128 at strength
     * 0.5 give green 127 and blue 191.
     */
    private int formatColor(int alpha, int red, int green, int blue, double strength) {
        int r = (int) (red + (255 - red) * (1 - strength));
        int g = (int) (green + (255 - green) * (1 - strength));
        int b = (int) (blue + (255 - blue) * (1 - strength));
        if (red == 255) {
            return Color.argb(alpha, red, g, b);
        }
        if (green == 255) {
            return Color.argb(alpha, r, green, b);
        }
        if (blue == 255) {
            return Color.argb(alpha, r, g, blue);
        }
        return Color.argb(alpha, red, green, blue);

    }

    /**
     * Linear step from s toward d by fraction p, rounded; e.g. s 100, d 200 and p 0.25 give 125.
     */
    private int ave(int s, int d, float p) {
        return s + Math.round(p * (d - s));
    }

    public int getColor() {
        return mColor;
    }
}
