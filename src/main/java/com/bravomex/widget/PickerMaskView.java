/*
 * Paints a vertical black gradient over its whole area. It is opaque at the top and bottom edges
 * and partly transparent at the quarter points. It is fully transparent in the middle. onMeasure
 * stores the bounds and builds the shader for that height, and onDraw fills the rectangle.
 */
package com.bravomex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class PickerMaskView extends View {

    private Paint mPaint;
    private RectF mRectF;

    public PickerMaskView(Context context) {
        super(context);
        init();
    }

    public PickerMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRectF = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The suggested minimums only apply when a spec is UNSPECIFIED.
        int defaultW = getSuggestedMinimumWidth();
        int defaultH = getSuggestedMinimumHeight();
        int width = getDefaultSize(defaultW, widthMeasureSpec);
        int height = getDefaultSize(defaultH, heightMeasureSpec);

        mRectF.set(0, 0, width, height);

        // The shader is rebuilt on every measure. With null positions the five colours fall at 0,
        // 25, 50, 75 and 100 percent of the height. A height of 400 is clear at y=200 and has
        // alpha 0xcc at y=100 and y=300.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
                new int[]{0xFF000000, 0xcc000000, 0x00000000, 0xcc000000, 0xFF000000}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(mRectF, mPaint);
    }
}
