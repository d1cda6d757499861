package com.bravomex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A grid that reports its full content height, for use inside a scrolling parent. Short taps are
 * forwarded to the grid click listener.
 */
public class ImageGridView extends GridView {

    public long lastDownTime;
    public OnGridViewClickListener gridClickListener;

    public ImageGridView(Context context) {
        super(context);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法，达到使ListView或GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits the 30-bit size field of a MeasureSpec.
        // With AT_MOST, the grid measures every row instead of one screenful.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;

            // Only a press shorter than 150 ms counts as a click; longer presses do nothing.
            // ACTION_UP is always consumed, so GridView's own item click and long-press handling
            // never finish.
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis() - lastDownTime < 150) {
                    if (gridClickListener != null) {
                        // The tap counts for the whole grid, not a cell inside it.
                        gridClickListener.onGridViewClick();
                    }
                }
                return true;

            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 设置gridView的item点击事件，可以取消item的长按效果
     *
     * @param listener OnGridViewClickListener
     */
    public void setOnGridViewClickListener(OnGridViewClickListener listener) {
        gridClickListener = listener;
    }

    /**
     * 单击事件
     */
    public interface OnGridViewClickListener {
        void onGridViewClick();
    }
}
