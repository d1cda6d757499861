/*
 * Draws a rounded colour square for choosing the saturation and value of one hue, with a ring
 * thumb. The fill composes a white-to-hue gradient running across with a transparent-to-black
 * gradient running down, so the top right is the pure hue and the bottom edge is black. Touches
 * move the thumb inside the square. On release, x becomes saturation and y becomes value, and
 * calculateColor turns them into a colour that is stored and sent to the listener. setColor swaps
 * the hue, forces the shader to be rebuilt on the next draw, and recomputes the colour from the
 * last stored saturation and value.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravomex.widget.OnPaletteColorSelectListener;
import com.bravomex.widget.R;

public class PaletteBlockView extends View {

    private OnPaletteColorSelectListener onColorSelectListener;

    /**
     * This array belongs to each instance, so setColor can replace its last entry, the hue,
     * without touching other views; initShader and calculateColor both read it.
     */
    private final int[] COLORS_LIGHT = new int[] {Color.WHITE, Color.RED};
    private static final int[] COLORS_BLACK = new int[] {Color.TRANSPARENT, Color.BLACK};

    /**
     * Last saturation and value passed to calculateColor, both 0 to 1. They are kept so a new hue
     * from setColor keeps the same shade, and they start at saturation 0 and value 1, which gives
     * white.
     */
    private float mValue;
    private float mSaturation;
    private int mColor;
    private final float mRadius;
    private final Paint mThumbPaint;
    private final Paint mPaint;
    private final RectF mRect;
    /**
     * Thumb centre in view pixels; both start at 0, so the thumb is drawn at the top-left corner
     * until the first touch.
     */
    private float mThumbX;
    private float mThumbY;
    private final float mThumbRadius;

    public PaletteBlockView(Context context) {
        this(context, null);
    }

    public PaletteBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaletteBlockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.PaletteBlockView, defStyle, 0);
        mValue = 1.0f;
        mSaturation = 0.0f;
        mColor = Color.WHITE;
        mRadius = a.getDimension(R.styleable.PaletteBlockView_paletteBlockRadius, 0);
        float stroke = a.getDimension(R.styleable.PaletteBlockView_paletteBlockThumbStroke, 0);
        mThumbRadius = a.getDimension(R.styleable.PaletteBlockView_paletteBlockThumbRadius, 0);
        a.recycle();

        mRect = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mThumbPaint.setColor(Color.WHITE);
        mThumbPaint.setStyle(Paint.Style.STROKE);
        mThumbPaint.setStrokeWidth(stroke);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        mRect.set(left, top, width - right, height - bottom);
        // The shader is built only when absent: on the first draw and after setColor clears it. A
        // later size change does not rebuild it by itself.
        if (mPaint.getShader() == null) {
            initShader();
        }
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        canvas.drawCircle(mThumbX, mThumbY, mThumbRadius, mThumbPaint);
    }

    public void setOnColorSelectListener(OnPaletteColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    public int getColor() {
        return mColor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Clamping keeps the thumb inside the square, which also keeps saturation between 0 and 1.
        if (x < mRect.left) {
            x = mRect.left;
        }
        if (x > mRect.right) {
            x = mRect.right;
        }
        if (y < mRect.top) {
            y = mRect.top;
        }
        if (y > mRect.bottom) {
            y = mRect.bottom;
        }
        mThumbX = x;
        mThumbY = y;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float width = mRect.width();
            float padding = mThumbX - mRect.left;

            // Saturation grows from left to right, matching the white-to-hue gradient.
            float saturation = padding / width;

            float height = mRect.height();
            padding = mThumbY - mRect.top;

            float value = padding / height;

            if (value < 0.0f) {
                value = 0.0f;
            } else if (value > 1.0f) {
                value = 1.0f;
            }

            // Flipped so the top edge is value 1 and the bottom edge, where the black gradient is
            // full, is value 0.
            value = 1.0f - value;

            int color = calculateColor(saturation, value);
            mColor = color;
            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelected(color);
            }
        }
        return true;
    }

    /**
     * Also records saturation and value as the current state, so calls from a touch and from
     * setColor both update what the next setColor reuses.
     */
    private int calculateColor(float saturation, float value) {
        mValue = value;
        mSaturation = saturation;

        // The hue is the last entry of the light gradient, the colour shown at the right edge.
        int c1 = COLORS_LIGHT[COLORS_LIGHT.length - 1];
        int r = Color.red(c1);
        int g = Color.green(c1);
        int b = Color.blue(c1);

        // Whitening moves each channel toward 255 by 1 minus saturation, and the first channel
        // already at 255 is kept. Example: red with saturation 0.25 gives s of 0.75, and green and
        // blue become 191 once the cast truncates 191.25, so c1 is (255, 191, 191).
        float s = 1 - saturation;
        int r1 = (int) (r + (255 - r) * s);
        int g1 = (int) (g + (255 - g) * s);
        int b1 = (int) (b + (255 - b) * s);

        if (r == 255) {
            c1 = Color.rgb(r, g1, b1);
        } else if (g == 255) {
            c1 = Color.rgb(r1, g, b1);
        } else if (b == 255) {
            c1 = Color.rgb(r1, g1, b);
        } else {
            c1 = Color.rgb(r, g, b);
        }

        // This local array runs from black to the saturated hue and gives the vertical value
        // blend.
        int[] valueColors = new int[] {Color.BLACK, c1};

        if (value <= 0) {
            return valueColors[0];
        } else if (value >= 1.0f) {
            return valueColors[valueColors.length - 1];
        }

        // With two stops, the position equals the value. Continuing the example, value 0.5 gives p
        // of 0.5, and the blend from black yields (128, 96, 96), since Math.round takes 127.5 to
        // 128 and 95.5 to 96.
        float position = value * (valueColors.length - 1);
        int i = (int) position;

        float p = position - i;

        int c0 = valueColors[i];
        c1 = valueColors[i + 1];

        int red = ave(Color.red(c0), Color.red(c1), p);
        int green = ave(Color.green(c0), Color.green(c1), p);
        int blue = ave(Color.blue(c0), Color.blue(c1), p);

        return Color.rgb(red, green, blue);
    }

    private int ave(int s, int e, float p) {
        return s + Math.round(p * (e - s));
    }

    public void setColor(int color) {
        // Writes the new hue into the array the shader reads, then clears the shader so the next
        // onDraw calls initShader.
        COLORS_LIGHT[COLORS_LIGHT.length - 1] = color;
        mPaint.setShader(null);
        invalidate();
        // Recomputed with the stored saturation and value, so the shade stays the same and only
        // the hue changes. The listener is told even though no touch happened.
        mColor = calculateColor(mSaturation, mValue);
        if (onColorSelectListener != null) {
            onColorSelectListener.onColorSelected(mColor);
        }
    }

    /**
     * Builds both gradients over the current rect, so it must run after onDraw has set mRect for
     * this frame.
     */
    private void initShader() {
        final Shader shader1 = new LinearGradient(mRect.left,
                mRect.centerY(), mRect.right, mRect.centerY(),
                COLORS_LIGHT, null, Shader.TileMode.CLAMP);

        LinearGradient shader2 = new LinearGradient(mRect.centerX(), mRect.top,
                mRect.centerX(), mRect.bottom,
                COLORS_BLACK,  null, Shader.TileMode.CLAMP);

        // DARKEN keeps the darker result of the two layers, so the black layer pulls the lower
        // rows toward black whatever the hue.
        ComposeShader shader = new ComposeShader(shader1, shader2, PorterDuff.Mode.DARKEN);
        mPaint.setShader(shader);
    }
}
