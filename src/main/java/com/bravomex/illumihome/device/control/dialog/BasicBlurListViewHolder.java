/*
 * Base view holder that turns a tap anywhere on the item into a callback with the item's position.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.base.OnListItemClickListener;

public abstract class BasicBlurListViewHolder extends RecyclerView.ViewHolder {
    private final OnListItemClickListener mListener;

    public BasicBlurListViewHolder(@NonNull View itemView,OnListItemClickListener mListener) {
        super(itemView);
        this.mListener=mListener;
        itemView.setOnClickListener(v -> {
            // The position is read at tap time, so the reported index follows the row's current
            // place in its adapter; a null listener makes taps do nothing.
            if (mListener != null) mListener.onItemClicked(getBindingAdapterPosition());
        });
    }
}
