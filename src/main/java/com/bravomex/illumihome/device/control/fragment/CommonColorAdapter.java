/*
 * RecyclerView adapter for a grid of saved colours followed by an add cell. Positions below the
 * list size are colour cells of view type 0, and one extra add cell of type 1 appears while fewer
 * than 8 colours are stored. mCurIndex marks the checked colour and isVisible puts the cells into
 * delete mode. Clicks go to OnCommonColorItemListener, and the adapter never edits the list
 * itself.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.widget.ColorHiveBlockView;

import java.util.List;

public class CommonColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, so after the caller changes it, the caller has to
     * notify the adapter.
     */
    private final List<Integer> mColors;
    /**
     * Position of the checked colour, or -1 when none is checked.
     */
    private int mCurIndex = -1;
    /**
     * When true, colour cells are in delete mode: delete icons are shown and a click deletes
     * instead of selecting.
     */
    private boolean isVisible = false;

    private OnCommonColorItemListener onCommonColorItemListener;

    public CommonColorAdapter(List<Integer> mColors) {
        this.mColors = mColors;
    }

    public void setOnCommonColorItemListener(OnCommonColorItemListener onCommonColorItemListener) {
        this.onCommonColorItemListener = onCommonColorItemListener;
    }

    public void resetColors() {
        // Skips the full rebind when nothing is checked.
        if (mCurIndex != -1) {
            mCurIndex = -1;
            notifyDataSetChanged();
        }
    }

    public void toggleVisible(boolean toVisible) {
        isVisible = toVisible;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new CommonAddViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_color_add_item_layout, parent, false));
        } else {
            return new CommonColorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.common_color_item_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind; its click listener is set once in its constructor.
        if (getItemViewType(position) == 0 && holder instanceof CommonColorViewHolder) {
            CommonColorViewHolder viewHolder = (CommonColorViewHolder) holder;
            // INVISIBLE rather than GONE keeps the cell's layout the same in both modes.
            viewHolder.delete.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            viewHolder.blockView.setChecked(mCurIndex == position);

            viewHolder.blockView.setColor(mColors.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 colours give 6 items with the add cell last; at 8 colours the add cell
        // disappears.
        return mColors.size() < 8 ? (mColors.size() + 1) : mColors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra last position can reach the list size, so it alone is the add cell.
        return position >= mColors.size() ? 1 : 0;
    }

    public interface OnCommonColorItemListener {
        void onColorClicked(int position);

        void onColorDeleted(int position);

        void onAddClicked();
    }

    class CommonColorViewHolder extends RecyclerView.ViewHolder {
        ImageView delete;
        ColorHiveBlockView blockView;

        public CommonColorViewHolder(@NonNull View itemView) {
            super(itemView);
            blockView = itemView.findViewById(R.id.color_common_block);
            delete = itemView.findViewById(R.id.color_common_delete);

            itemView.setOnClickListener(
                    v -> {
                        // The position is read at click time, since a cell can be rebound to
                        // another position after it is created.
                        final int position = getBindingAdapterPosition();
                        if (onCommonColorItemListener != null) {
                            if (isVisible) {
                                // Delete mode clears the check without rebinding; updating the
                                // list and refreshing are left to the listener.
                                mCurIndex = -1;
                                onCommonColorItemListener.onColorDeleted(position);
                            } else {
                                // Clicking the colour that is already checked does nothing, so the
                                // listener only hears about changes.
                                if (mCurIndex != position) {
                                    mCurIndex = position;
                                    notifyDataSetChanged();
                                    onCommonColorItemListener.onColorClicked(position);
                                }
                            }
                        }
                    });
        }
    }

    class CommonAddViewHolder extends RecyclerView.ViewHolder {
        public CommonAddViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(
                    v -> {
                        if (onCommonColorItemListener != null) {
                            onCommonColorItemListener.onAddClicked();
                        }
                    });
        }
    }
}
