package com.bravomex.illumihome.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;

/**
 * Holder for the type-1 row that BaseAdapterWithEmpty creates when it has no data.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(ViewGroup parent) {
        // layout of the placeholder row shown for an empty list
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_view, parent, false));
    }
}
