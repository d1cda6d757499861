/*
 * Draws a square colour disc whose hue runs around the circle and fades to white toward the
 * centre, with a thumb marking the picked point. onMeasure derives the radii from half the side
 * and rebuilds the disc shader, and onDraw paints in coordinates centred on the disc. Touches go
 * through a GestureDetector: onDown decides whether the gesture started inside the disc, then taps
 * and scrolls call handleTouch, which moves the thumb and computes the colour from the touch angle
 * and distance for getColor.
 */
package com.bravomex.widget;

import android.content.Context;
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

public class ColorPlateView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector mGestureDetector;
    /**
     * Reset by onDown for every gesture; a gesture that starts outside the disc leaves it false,
     * so handleTouch ignores it even if the finger later slides inside.
     */
    private boolean isUsableClick = false;
    private int mColor = Color.WHITE;

    private int centerX;
    private int centerY;
    private int mPieRadius;
    private int mRingRadius;
    private int mThumbRadius;

    /**
     * Thumb centre relative to the disc centre, so the initial 0,0 puts the thumb in the middle.
     */
    private int thumbX;
    private int thumbY;
    private Paint mPiePaint;
    private Paint mThumbPaint;
    private Paint mRingPaint;

    public ColorPlateView(Context context) {
        this(context, null);
    }

    public ColorPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, this);
        init();
    }

    private void init() {
        // paint the circle
        mPiePaint = new Paint();
        // fill
        mPiePaint.setStyle(Paint.Style.FILL);
        mPiePaint.setAntiAlias(true);
        // paint the indicator
        mThumbPaint = new Paint();
        // fill
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL);
        // paint the ring border
        mRingPaint = new Paint();
        mRingPaint.setColor(Color.WHITE);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.FILL);

        // use a software layer instead of the GPU
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The screen width is only the fallback getDefaultSize uses for UNSPECIFIED specs; taking
        // the smaller result keeps the view square. For a 1000 px side, centerX is 500, the disc
        // radius 450, the ring 35 and the thumb (int)(35 / 1.2) = 29.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int size = Math.min(getDefaultSize(widthPixels, widthMeasureSpec), getDefaultSize(widthPixels, heightMeasureSpec));

        centerX = centerY = size >> 1;
        mPieRadius = (int) (centerX * 0.9f);
        mRingRadius = (int) (centerX * 0.07f);
        mThumbRadius = (int) (centerX * 0.07f / 1.2f);

        // obtain the complete circle through composite Shader
        // Both gradients are centred at 0,0 because onDraw translates the canvas to the
        // centre. The shader is rebuilt on every measure, so the white fade follows the radius.
        SweepGradient sweepGradient = new SweepGradient(0, 0, Utils.COLORS, null);
        // White at the centre fading to transparent at the rim; LIGHTEN keeps the brighter value
        // per channel, so the centre turns white and the rim shows the pure sweep colour.
        RadialGradient radialGradient = new RadialGradient(0, 0, mPieRadius, new int[]{Color.WHITE, 0x00FFFFFF}, null, Shader.TileMode.CLAMP);
        ComposeShader composeShader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.LIGHTEN);
        mPiePaint.setShader(composeShader);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // the canvas coordinates are moved
        // to the center of the circle
        canvas.translate(centerX, centerY);

        // draw color circle
        canvas.drawCircle(0, 0, mPieRadius, mPiePaint);
        // draw ring
        canvas.drawCircle(thumbX, thumbY, mRingRadius, mRingPaint);
        // draw an indicator
        canvas.drawCircle(thumbX, thumbY, mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always reports the event as handled so the view keeps receiving the move and up events
        // the detector needs.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Only the starting distance is checked; a touch exactly on the rim still counts.
        float x = e.getX() - centerX;
        float y = e.getY() - centerY;
        double sqrt = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        // determine whether the click is effective
        isUsableClick = sqrt <= mPieRadius;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // if is a single click, then process the click points
        handleTouch(e);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // if you are sliding, then process the current contact
        handleTouch(e2);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Works in the centred space onDraw uses after its translate. A touch beyond the rim is pulled
     * onto it along the same angle and its distance capped at the radius, so the ratio passed to
     * calculateColor stays within 0 to 1; with radius 450, a touch at (600, 0) gives thumb (450,
     * 0) and ratio 1.
     */
    private void handleTouch(MotionEvent event) {
        if (!isUsableClick) {
            return;
        }

        float x = event.getX() - centerX;
        float y = event.getY() - centerY;

        double sqrt = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        double radian = Math.atan2(y, x);
        if (sqrt > mPieRadius) {
            // adjust the pointer to a fixed radius size
            float[] pointerPosition = calculatePointerPosition(radian);
            thumbX = (int) pointerPosition[0];
            thumbY = (int) pointerPosition[1];
            sqrt = mPieRadius;
        } else {
            // otherwise draws dots to the coordinates of the click
            thumbX = (int) x;
            thumbY = (int) y;
        }

        mColor = calculateColor(radian, sqrt / mPieRadius);
        mThumbPaint.setColor(mColor);
        invalidate();
    }

    private float[] calculatePointerPosition(double radian) {
        float[] xy = new float[2];

        // position = radius * [cos(Z), sin(Z)]
        xy[0] = Math.round(mPieRadius * Math.cos(radian));
        xy[1] = Math.round(mPieRadius * Math.sin(radian));
        return xy;
    }

    /**
     * Screen y grows downward, so the atan2 angle increases clockwise, the direction SweepGradient
     * spreads its colours from the positive x axis. Dividing by 2 pi and adding 1 to negatives
     * gives a fraction from 0 to 1 that indexes Utils.COLORS evenly.
     */
    private int calculateColor(double radian, double round) {
        float hsv = (float) (radian / (2 * Math.PI));
        if (hsv < 0f) hsv += 1.0f;

        if (hsv <= 0.0f) {
            int colorStart = Utils.COLORS[0];
            return formatColor(Color.alpha(colorStart), Color.red(colorStart), Color.green(colorStart), Color.blue(colorStart), round);
        } else if (hsv >= 1.0f) {
            int colorEnd = Utils.COLORS[Utils.COLORS.length - 1];
            return formatColor(Color.alpha(colorEnd), Color.red(colorEnd), Color.green(colorEnd), Color.blue(colorEnd), round);
        } else {
            // Example: with seven colours and fraction 0.25, position is 1.5, so each channel lies
            // halfway between COLORS[1] and COLORS[2].
            float position = hsv * (Utils.COLORS.length - 1);
            int i = (int) position;
            position -= i;
            int c0 = Utils.COLORS[i];
            int c1 = Utils.COLORS[i + 1];

            int a = ave(Color.alpha(c0), Color.alpha(c1), position);
            int r = ave(Color.red(c0), Color.red(c1), position);
            int g = ave(Color.green(c0), Color.green(c1), position);
            int b = ave(Color.blue(c0), Color.blue(c1), position);
            return formatColor(a, r, g, b, round);
        }
    }

    /**
     * round is the distance ratio; each channel moves toward 255 by (1 - round), so the centre
     * becomes white. Pure red (255, 0, 0) at ratio 0.5 gives (255, 127, 127). The channel already
     * at 255 is kept; when no channel is 255 the colour returns unchanged.
     */
    private int formatColor(int alpha, int r, int g, int b, double round) {
        int tr = (int) (r + (255 - r) * (1 - round));
        int tg = (int) (g + (255 - g) * (1 - round));
        int tb = (int) (b + (255 - b) * (1 - round));

        // consider when a value has reached its maximum value (such as 255)
        if (r == 255) {
            return Color.argb(alpha, r, tg, tb);
        }
        if (g == 255) {
            return Color.argb(alpha, tr, g, tb);
        }
        if (b == 255) {
            return Color.argb(alpha, tr, tg, b);
        }

        return Color.argb(alpha, r, g, b);
    }

    /**
     * Rounded linear interpolation: s 0, e 255, p 0.5 gives 128.
     */
    private int ave(int s, int e, float p) {
        return s + Math.round(p * (e - s));
    }


    public int getColor() {
        return mColor;
    }
}
