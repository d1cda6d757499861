/*
 * Gives every list item 12 dp of space on the left, right and bottom and none on top, so stacked
 * items get one 12 dp gap.
 */
package com.bravomex.illumihome.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.utils.CommonUtils;

/**
 * Notes: 列表间距装饰
 *
 */
public class SingleItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpan = CommonUtils.dp2px(12);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(mSpan, 0, mSpan, mSpan);
    }
}
