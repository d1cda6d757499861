/*
 * Fills the view with a diagonal gradient that runs from below the bottom-left corner to the
 * top-right corner, starting at a settable colour and ending in black. onMeasure stores the width
 * and 1.25 times the measured height, then builds the shader from them. setColor replaces the
 * first colour, and onDraw paints the whole view with the shared paint.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class LinearGradientView extends View {

    /**
     * Positions are null, so the colours sit at 0, 0.5 and 1 along the gradient line, and the
     * second half is solid black; only index 0 is ever changed.
     */
    private final int[] colors = {0xFF164EAD, 0xFF000000, 0xFF000000};
    private LinearGradient mLinearGradient;
    private int mWidth;
    private int mHeight;
    private final Paint mPaint;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int defaultW = dm.widthPixels;
        int defaultH = dm.heightPixels;
        // With an UNSPECIFIED spec the display size is used; AT_MOST and EXACTLY both give the
        // spec size.
        int width = getDefaultSize(defaultW, widthMeasureSpec);
        int height = getDefaultSize(defaultH, heightMeasureSpec);
        // mHeight holds the scaled value, so the comparison scales too; a height of 800 gives
        // 1000, and the gradient starts 200 px below the bottom edge.
        boolean sizeChanged = mWidth != width || mHeight != Math.round(height * 1.25f);
        mWidth = width;
        mHeight = Math.round(height * 1.25f);
        // The shader is built on the first measure and rebuilt when the size changes. A colour set
        // earlier is picked up here because setColor only stores it while the size is still 0.
        if(mLinearGradient == null || sizeChanged) {
            mLinearGradient = new LinearGradient(0, mHeight, mWidth, 0, colors,
                    null, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
        }
        setMeasuredDimension(width, height);
    }

    public void setColor(int color) {
        if(colors[0] == color) {
            return;
        }
        colors[0] = color;
        if(mHeight != 0 && mWidth != 0) {
            mLinearGradient = new LinearGradient(0, mHeight, mWidth, 0, colors,
                    null, Shader.TileMode.CLAMP);
            mPaint.setShader(mLinearGradient);
            invalidate();
        }
    }

    /**
     * Index 0 is the top in the parent's coordinates and index 1 is the laid-out height.
     */
    public int[] getRealHeight() {
        return new int[]{getTop(), getHeight()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
