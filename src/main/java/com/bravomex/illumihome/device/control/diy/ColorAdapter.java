/*
 * Shows a grid of color cells plus an optional trailing "add" cell, and turns taps into delete or
 * add callbacks. The list is shared with the caller, which changes it and then calls
 * notifyDataSetChanged. The add cell exists only while the list holds fewer than max entries, and
 * its position always equals the list size.
 */
package com.bravomex.illumihome.device.control.diy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorView;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int max;
    private final List<Integer> mList;
    private OnColorItemClickListener mListener;

    public ColorAdapter(int max, List<Integer> list) {
        this.max = max;
        this.mList = list;
    }

    public void setOnItemClickListener(OnColorItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DIYColorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A translucent white (alpha 0x25) used to paint the add cell.
        final int bgColor = 0x25ffffff;
        DIYColorViewHolder colorViewHolder = (DIYColorViewHolder) holder;
        // The cell just past the last color is the add cell; it is drawn with the background color
        // and the second flag set to false.
        boolean drawReport = position == mList.size();
        int color = drawReport ? bgColor : mList.get(position);
        colorViewHolder.colorView.setColor(color, !drawReport);
    }

    @Override
    public int getItemCount() {
        // For example, with max 5, three colors give four cells (the last is the add cell), while
        // five colors give five cells and no add cell.
        if (mList.size() < max) {
            return mList.size() + 1;
        }
        return mList.size();
    }

    class DIYColorViewHolder extends RecyclerView.ViewHolder {
        ColorView colorView;

        public DIYColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_view);
            colorView.setOnClickListener(v -> {
                if (mListener != null) {
                    // 如果是最后一个位置，点击的位置是颜色添加的按钮
                    if (mList.size() == getBindingAdapterPosition()) {
                        mListener.onAddClicked();
                    } else {
                        // Any other cell is a color, and its position is the list index that the
                        // listener removes.
                        mListener.onDeleteClicked(getBindingAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnColorItemClickListener {
        void onDeleteClicked(int position);

        void onAddClicked();
    }
}
