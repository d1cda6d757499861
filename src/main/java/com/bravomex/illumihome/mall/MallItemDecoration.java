/*
 * Adds spacing around items in the two-column staggered mall list. The item at adapter position 0
 * gets no spacing; every other item gets a top gap plus a full gap on its outer edge and half a
 * gap on its inner edge, depending on its column.
 */
package com.bravomex.illumihome.mall;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 超值优惠 RecyclerView item间距
 */

public class MallItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public MallItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span index 0 is the left column. Halving with >> 1 makes two neighbours add up to
            // one full gap: with 24 px, each side of the middle gets 12, matching the 24 px outer
            // margins.
            int index = layoutParams.getSpanIndex();
            if (index == 0) {
                outRect.set(mSpace, mSpace, mSpace >> 1, 0);
            } else {
                outRect.set(mSpace >> 1, mSpace, mSpace, 0);
            }
        }


    }
}
