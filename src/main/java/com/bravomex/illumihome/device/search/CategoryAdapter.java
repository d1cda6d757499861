/*
 * Shows a list of product types in a RecyclerView, one row per entry, with the model as the title
 * and the description below it. The adapter reads the caller's list directly on every bind and
 * count, so the caller must notify the adapter after changing that list. Row taps go to one
 * optional listener as a position, not as the item, and the caller looks the item up itself.
 */
package com.bravomex.illumihome.device.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.mine.feedback.ProductTypeBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ProductTypeBean> mList;
    private Context mContext;
    private OnListItemClickListener mListener;

    public CategoryAdapter(List<ProductTypeBean> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext().getApplicationContext();
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder rows,
        // whatever the view type.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ProductTypeBean item = mList.get(position);
        viewHolder.name.setText(item.getModel());
        viewHolder.desc.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView name, desc;

        CategoryViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.category_device_item_layout, parent, false));
            name = itemView.findViewById(R.id.category_device_name);
            desc = itemView.findViewById(R.id.category_device_desc);

            itemView.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after rows already exist still
                // works; the position can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap is handled.
                if (mListener != null) mListener.onItemClicked(getBindingAdapterPosition());
            });
        }
    }
}
