/*
 * Lists the selectable sites for NationalFlagActivity, each row showing a flag image, a name and
 * whether that site is checked. It renders the list it is given by reference, so the activity
 * changes checked flags on that list and calls notifyDataSetChanged to redraw. Row taps are
 * forwarded as positions to an OnListItemClickListener.
 */
package com.bravomex.illumihome.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;

import java.util.List;

/**
 * 选择国旗 Adapter
 */

public class MallNationalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<MallNationalBean> mList;
    /**
     * Optional; it is read on each tap, so it may be set after the rows exist.
     */
    private OnListItemClickListener onListItemClickListener;

    public MallNationalAdapter(List<MallNationalBean> list) {
        this.mList = list;
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_national_item_layout, parent, false);
        return new NationalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NationalViewHolder viewHolder = (NationalViewHolder) holder;
        // Flag loading falls back to a default image when the flag fails to load.
        Glide.with(viewHolder.imageView.getContext()).load(mList.get(position).getFlag()).error(R.mipmap.ic_default_image_small).into(viewHolder.imageView);
        viewHolder.name.setText(mList.get(position).getName());
        // The CheckedTextView mirrors the selection state stored on the bean.
        viewHolder.name.setChecked(mList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class NationalViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckedTextView name;

        public NationalViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.mall_national_flag_image);
            name = itemView.findViewById(R.id.mall_national_flag_name);
            itemView.setOnClickListener(v -> {
                if (onListItemClickListener != null) {
                    // Reports the holder's adapter position at tap time rather than the position
                    // it was bound with, so it stays correct after list updates.
                    onListItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }

    }
}
