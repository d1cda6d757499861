/*
 * Lets a RecyclerView that has no data still show one placeholder row. Subclasses supply the data
 * count, view types, holders and binding through the abstract hooks. The overrides keep view type
 * 1 for the placeholder: they create an EmptyViewHolder for it and never bind it, and every other
 * type goes to the hooks.
 */
package com.bravomex.illumihome.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapterWithEmpty extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getDataCount();
    /**
     * Must never return 1 for a real row, because 1 is the placeholder type; such a row would get
     * an EmptyViewHolder and stay unbound.
     */
    public abstract int getDataItemViewType(int position);
    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);
    public abstract void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType);
    public abstract void partialBindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType);

    // An empty list still shows one row: the placeholder with view type 1
    @Override
    public int getItemCount() {
        int size = getDataCount();
        return size == 0 ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        int size = getDataCount();
        // With no data the position is not used, so the only row, position 0, is type 1.
        return size == 0 ? 1 : getDataItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if(type != 1) bindItemView(holder, position, type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) return new EmptyViewHolder(parent);
        else return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, so the two-argument method runs. With
        // payloads, for example row 2 of type 0, only partialBindItemView runs.
        if(payloads.isEmpty()) onBindViewHolder(holder, position);
        else {
            final int type = getItemViewType(position);
            if(type != 1) partialBindItemView(holder, position, type);
        }
    }
}
