/*
 * Displays colour swatches from a list owned by the caller, drawing each with its colour and
 * checked state, and reports taps by position to one optional listener. Because the list is held
 * by reference, the caller edits it and then calls a notify method.
 */
package com.bravomex.illumihome.device.control.diy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.device.control.model.PicColorInfo;
import com.bravomex.widget.ColorView;

import java.util.List;

public class PicColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PicColorInfo> mList;

    public PicColorAdapter(List<PicColorInfo> list) {
        mList = list;
    }

    /**
     * Optional; when it is null, taps are ignored.
     */
    private OnListItemClickListener onListItemClickListener;

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_color_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).colorView.setColor(mList.get(position).getColor(), mList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Binding reads both the colour and the checked flag each time, so toggling a flag shows on
     * screen only after a notify call.
     */
    class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ColorView colorView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            itemView.setOnClickListener(v -> {
                if (onListItemClickListener != null) {
                    // The position can be NO_POSITION (-1) while a layout is pending, so the
                    // listener must check its range, as PictureColorActivity does.
                    onListItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
