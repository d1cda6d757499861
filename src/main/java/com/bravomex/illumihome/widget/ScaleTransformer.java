/*
 * Shrinks and dims GalleryLayoutManager items by their distance from center. The nav text size is
 * fitted to the nav height once, at construction.
 */
package com.bravomex.illumihome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.bravomex.illumihome.R;

/**
 * Notes: GalleryLayoutManager偏移转换器
 *
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    private final float mTextSize;

    public ScaleTransformer(Context context) {
        float height = context.getResources().getDimension(R.dimen.nav_height);
        float textSize = context.getResources().getDimension(R.dimen.nav_text_size);
        // 文字高度超出控件高度时，按比例缩小字号
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        if (textHeight > height) {
            textSize = textSize * height / textHeight;
        }
        mTextSize = textSize;
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        final float deltaScale = 0.55f;
        // Scale is 1 at the center and 0.45 at fraction 1, taken around the item's center pivot.
        float scaleFraction = 1 - Math.abs(fraction) * deltaScale;
        item.setScaleX(scaleFraction);
        item.setScaleY(scaleFraction);
        TextView textView = (TextView) item;
        // White alpha falls with distance but never below 0.65: fraction 0 gives 255, and fraction
        // 0.5 gives 165.
        textView.setTextColor(Color.argb((int) (Math.max(1 - Math.abs(fraction), 0.65) * 255f), 255, 255, 255));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }
}
