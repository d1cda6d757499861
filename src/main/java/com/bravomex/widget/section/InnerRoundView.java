/*
 * Draws a frame: it fills the whole view with one color, then erases a rounded rectangle inset by
 * the stroke width, so only a border with rounded inner corners remains and whatever lies behind
 * shows through the middle. onMeasure sizes both rectangles before onDraw uses them.
 */
package com.bravomex.widget.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.bravomex.widget.R;

/**
 * 内部镏空控件。
 **/

public class InnerRoundView extends View {

    public final float strokeWidth;
    public final RectF outerRect;
    public final Paint fillPaint;
    public final RectF innerRect;
    public final Paint clearPaint;
    public final float cornerRadius;

    public InnerRoundView(Context context) {
        this(context, null);
    }

    public InnerRoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerRoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InnerRoundView);
        final int backgroundColor = typedArray.getColor(R.styleable.InnerRoundView_inner_color, Color.WHITE);
        strokeWidth = typedArray.getDimension(R.styleable.InnerRoundView_inner_stroke, 10f * density);
        cornerRadius = typedArray.getDimension(R.styleable.InnerRoundView_inner_radius, 30f * density);
        typedArray.recycle();

        // A software layer gives the view its own bitmap, so the DST_OUT pass erases the fill
        // drawn here down to transparency.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        outerRect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(backgroundColor);
        fillPaint.setStyle(Paint.Style.FILL);

        innerRect = new RectF();
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(backgroundColor);
        clearPaint.setStyle(Paint.Style.FILL);
        // With DST_OUT only this paint's alpha matters: the destination keeps (1 - source alpha)
        // of itself. An opaque backgroundColor therefore cuts a fully clear hole, and a
        // half-transparent one only halves the fill.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(outerRect, fillPaint);
        // The order matters, because the fill has to exist before the rounded rectangle can cut
        // through it.
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, clearPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = getDefaultSize(displayMetrics.widthPixels, widthMeasureSpec);
        // When a side has no size limit, it falls back to the screen size on that axis.
        int height = getDefaultSize(displayMetrics.heightPixels, heightMeasureSpec);
        outerRect.set(0, 0, width, height);
        // The hole is inset by strokeWidth on every side, so each border strip is strokeWidth
        // thick.
        innerRect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        setMeasuredDimension(width, height);
    }
}
