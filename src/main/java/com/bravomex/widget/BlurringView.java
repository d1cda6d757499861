package com.bravomex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of the part of another view (setBlurredView) that lies under it. Call
 * invalidate when that view's content changes.
 */
public class BlurringView extends View {
    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 3;

    private View mBlurredView;
    private final int[] mLocation = new int[2];
    private final int[] mBlurredLocation = new int[2];
    private final Rect mDest = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The blurred view is drawn at 1/8 size, shifted so the part under this view lands in
        // the bitmap, blurred, then stretched over this view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth() / DOWNSAMPLE),
                Math.max(1, getHeight() / DOWNSAMPLE), Bitmap.Config.ARGB_8888);
        Canvas blurCanvas = new Canvas(bitmap);
        getLocationInWindow(mLocation);
        mBlurredView.getLocationInWindow(mBlurredLocation);
        blurCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        blurCanvas.translate(mBlurredLocation[0] - mLocation[0], mBlurredLocation[1] - mLocation[1]);
        mBlurredView.draw(blurCanvas);
        mDest.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(blur(bitmap, RADIUS), null, mDest, null);
    }

    /**
     * A blurred copy of the bitmap: two box blurs of the radius (in pixels) across and down,
     * which come close to a gaussian blur.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlurRows(pixels, temp, w, h, radius);
            boxBlurRows(temp, pixels, h, w, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel of a row with its radius neighbours on both sides (edges repeated)
     * and writes the result transposed, so a second call blurs the columns and turns it back.
     */
    private static void boxBlurRows(int[] in, int[] out, int w, int h, int radius) {
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.max(0, Math.min(i, w - 1))], 1);
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, in[row + Math.min(x + radius + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }
}
