/*
 * Fades the top and bottom edges of a RecyclerView by drawing the list into an offscreen layer and
 * then masking that layer with a vertical gradient. onSizeChanged stores width and height and
 * rebuilds the gradient shader for that size. draw uses the stored size for both the layer bounds
 * and the mask rectangle.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FadeRecyclerView extends RecyclerView {

    /**
     * Pixel height of each fading band; onSizeChanged turns it into a gradient stop as a fraction
     * of half the view height.
     */
    private static final int SPAN = 200;
    private Paint paint;
    private int height;
    private int width;

    public FadeRecyclerView(Context context) {
        super(context);
        init();
    }

    public FadeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN keeps the list pixels already drawn only as far as the mask's alpha allows, so
        // the transparent parts of the gradient erase content.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;

        float halfHeight = (height >> 1);
        // 生成一个从透明到不透明过渡、镜像重复的线性渲染器，使上下边缘淡出
        int[] colorTable = {0,Color.BLACK, Color.BLACK};
        // Example: h = 1000 gives a stop of 200 / 500 = 0.4, so alpha rises from 0 to full over
        // the top 200 px. MIRROR tiling repeats the 500 px gradient reversed, so the bottom 200 px
        // fade out.
        float[] stopList = {0f, SPAN/(h/2f), 1f};
        LinearGradient linearShader = new LinearGradient(0f, 0f, 0, halfHeight, colorTable,stopList, Shader.TileMode.MIRROR);
        paint.setShader(linearShader);
    }

    @Override
    public void draw(Canvas canvas) {
        // 创建新图层~~~ 其实是多重缓冲区
        canvas.saveLayer(0f, 0f, width, height, null, Canvas.ALL_SAVE_FLAG);
        // Children are drawn into the saved layer so the following mask affects only this view's
        // content, not what lies behind it.
        super.draw(canvas);
        // 用渐变画笔遮罩已绘制的内容
        canvas.drawRect(0f, 0f, width, height, paint);
        // 还原回绘制前~ - -图层信息
        canvas.restore();
    }
}
