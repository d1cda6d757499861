/*
 * Spaces grid cells: each cell gets left and bottom offset, and a cell that ends a row also gets
 * right offset.
 */
package com.bravomex.camera.album;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {

    public int mSpanCount;
    public int mSpacing;

    public AlbumItemDecoration(int spanCount, int spacing) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A row ends when position plus one is a multiple of the span: with 3 columns, positions
        // 2, 5 and 8.
        boolean isEndItem = (position + 1) % mSpanCount == 0;
        if (isEndItem) {
            outRect.set(mSpacing, 0, mSpacing, mSpacing);
        } else {
            outRect.set(mSpacing, 0, 0, mSpacing);
        }

    }
}
