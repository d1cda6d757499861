/*
 * A RecyclerView layout manager that keeps one scroll offset and rebuilds the visible children
 * from it on every layout and scroll step. onLayoutChildren measures item 0 to learn the item
 * size, turns a pending position into an offset, then calls fill; scrollBy clamps the offset and
 * calls fill again. Selection tracking and snapping are set up only by attach, so a list given
 * this manager through setLayoutManager alone never reports a selected item.
 */
package com.bravomex.illumihome.widget;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items of one size in a row or a column with the selected one at the centre. Scrolling
 * stops with the nearest item snapped to the centre, which becomes the selected one; the item
 * transformer gets each child's distance from the centre in items (0 at the centre, -1 / 1 one
 * item before / after).
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /**
     * Fixed at construction; it decides the scroll axis, the default layout params, and which
     * measured side is the item size.
     */
    private final int mOrientation;
    /**
     * Attached in attach; it settles scrolls on the child nearest the centre, and the scroll
     * listener uses it to find that child.
     */
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private ItemTransformer mItemTransformer;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Size of an item along the scroll axis, taken from the first item.
     */
    private int mItemSize;
    /**
     * Distance scrolled: item i is at the centre when mOffset is i * mItemSize.
     */
    private int mOffset;
    /**
     * Last position reported to the listener; changes are detected against it.
     */
    private int mSelectedPosition;
    /**
     * Position to centre at the next layout; NO_POSITION keeps mOffset. It waits for layout
     * because the offset needs the measured item size.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public GalleryLayoutManager(int orientation) {
        mOrientation = orientation;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Becomes the list's layout manager with item selectedPosition at the centre.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mSelectedPosition = selectedPosition;
        // Only pending here; mItemSize may not be measured before the first layout.
        mPendingPosition = selectedPosition;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled list is checked, so the listener fires at most once per scroll
                // and only when the centred position differs from the last one reported.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View centre = mSnapHelper.findSnapView(GalleryLayoutManager.this);
                if (centre != null && getPosition(centre) != mSelectedPosition) {
                    mSelectedPosition = getPosition(centre);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(recyclerView, centre, mSelectedPosition);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items there is nothing to measure; all views go and mOffset is clamped at the
        // next layout that has items.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // All items are taken to be the size of item 0; max(1, …) below keeps fill and the
        // transformer from dividing by zero.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        mItemSize = Math.max(1, mOrientation == HORIZONTAL
                ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first));
        // The measuring view goes back to the pool; fill fetches views per position again.
        recycler.recycleView(first);
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            // E.g. position 5 with 200 px items gives an offset of 1000.
            mOffset = mPendingPosition * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Keeps the offset between the first and the last item centred, also after items are
        // removed; e.g. 4 items of 200 px allow 0 to 600.
        mOffset = Math.max(0, Math.min(mOffset, (state.getItemCount() - 1) * mItemSize));
        fill(recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // Applied in the next onLayoutChildren, which turns it into an offset; there is no
        // animation.
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    /**
     * Scrolls so the item comes to the centre.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Puts the target's centre on the box centre whatever the snap preference; e.g.
                // box 0..1080 and view 900..1100 give 540 - 1000 = -460.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Points backwards when the target's centred offset is below the current one; the scroller
        // follows this until the target view is laid out.
        float direction = targetPosition * mItemSize < mOffset ? -1f : 1f;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0f) : new PointF(0f, direction);
    }

    /**
     * Moves by delta as far as the first or last item reaching the centre allows.
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Without children no layout has run, so mItemSize and the item count cannot be relied on.
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        // E.g. 5 items of 200 px at offset 700 with delta 300: the limit is 800, so only 100 is
        // returned, telling RecyclerView the end was reached.
        int offset = Math.max(0, Math.min(mOffset + delta, (state.getItemCount() - 1) * mItemSize));
        int consumed = offset - mOffset;
        mOffset = offset;
        fill(recycler, state);
        return consumed;
    }

    /**
     * Lays out the items that show (item i centred at centre + i * mItemSize - mOffset, centred
     * across), recycles the rest and transforms each child.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every child is detached into scrap and placed again from mOffset; getViewForPosition
        // takes back the ones still needed.
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = mOrientation == HORIZONTAL;
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int total = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossStart = horizontal ? getPaddingTop() : getPaddingLeft();
        int crossTotal = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int centre = start + total / 2;
        // The range is half the visible length on each side of the centre plus one item either
        // way; e.g. offset 1000, total 1080, item 200 gives 460/200 - 1 = 1 to 1540/200 + 1 = 8,
        // cut to the last item.
        int from = Math.max(0, (mOffset - total / 2) / mItemSize - 1);
        int to = Math.min(state.getItemCount() - 1, (mOffset + total / 2) / mItemSize + 1);
        for (int i = from; i <= to; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int size = horizontal ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            int cross = horizontal ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
            // E.g. centre 540, item 6, offset 1000, size 200: begin = 540 + 1200 - 1000 - 100 =
            // 640.
            int begin = centre + i * mItemSize - mOffset - size / 2;
            int crossBegin = crossStart + (crossTotal - cross) / 2;
            if (horizontal) {
                layoutDecoratedWithMargins(child, begin, crossBegin, begin + size, crossBegin + cross);
            } else {
                layoutDecoratedWithMargins(child, crossBegin, begin, crossBegin + cross, begin + size);
            }
            if (mItemTransformer != null) {
                // With offset 1000 and 200 px items, item 5 gets 0 and item 6 gets 1; mid-scroll
                // values fall between.
                mItemTransformer.transformItem(this, child, (i * mItemSize - mOffset) / (float) mItemSize);
            }
        }
        // Views not re-added are still in scrap and are recycled here; the list is copied because
        // recycleView removes entries from it during the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
