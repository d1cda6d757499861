/*
 * Base adapter for the blur list dialogs that keeps the selected row index and the click listener
 * that subclasses hand to their view holders.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.base.OnListItemClickListener;

public abstract class BasicBlurListAdapter<T extends BasicBlurListViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * The selected position; subclasses compare it with the bound position to mark the checked
     * row.
     */
    protected int index;
    protected OnListItemClickListener itemSelectListener;

    public BasicBlurListAdapter(int index) {
        this.index = index;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setIndex(int index){
        this.index = index;
        // A full rebind lets both the old and the new selected row redraw.
        notifyDataSetChanged();
    }

    void setItemSelectListener(OnListItemClickListener onItemSelectedListener){
        this.itemSelectListener = onItemSelectedListener;
    }
}
