/*
 * Lists saved DIY lighting entries with an add cell after them, or a single empty-state cell when
 * there are none. getItemViewType decides which of three view types each position gets, and
 * onBindViewHolder fills the matching holder. Each entry row shows its name, checked status,
 * colors and a summary of brightness, microphone, style and model. Clicks go to
 * OnDIYItemClickedListener as item, edit or add events, and payload binds refresh only the checked
 * state.
 */
package com.bravomex.illumihome.device.control.diy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.device.control.model.DIYInfoBean;
import com.bravomex.widget.ColorBlockView;

import java.util.List;
import java.util.Locale;

public class DIYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private final List<DIYInfoBean> mList;
    private OnDIYItemClickedListener mListener;

    public DIYAdapter(List<DIYInfoBean> list) {
        mList = list;
    }

    public void setOnItemListener(OnDIYItemClickedListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept from the parent so onBindViewHolder can look up strings; binding
        // therefore relies on a view holder having been created first.
        mContext = parent.getContext();
        if (viewType == ITEM_EMPTY) {
            return new EmptyViewHolder(parent);
        } else if (viewType == ITEM_Add) {
            return new AddViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diy_add_item_layout, parent, false));
        }
        return new DIYViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diy_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_EMPTY) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The empty-state cell reuses a shared layout and swaps its label to the DIY add text.
            emptyViewHolder.button.setText(R.string.add_diy);
        } else if (getItemViewType(position) == ITEM_DIY) {
            // For ITEM_DIY the position is always below mList.size(), so this get stays in range.
            DIYInfoBean infoBean = mList.get(position);
            DIYViewHolder diyViewHolder = (DIYViewHolder) holder;
            diyViewHolder.name.setText(infoBean.getName());
            diyViewHolder.status.setChecked(infoBean.isChecked());
            diyViewHolder.colorBlockView.setColors(infoBean.getColorArray());
            String brightness = mContext.getString(R.string.brightness);
            // Scales the 0–255 stored brightness to a percentage with integer division; for
            // example, 128 gives 12800 / 255 = 50.
            int light = infoBean.getLight() * 100 / 255;
            // The microphone part appears only when getMic() returns exactly 1, and it carries its
            // own trailing dash.
            String mic = infoBean.getMic() == 1 ? mContext.getString(R.string.microphone) + "-" : "";
            String styleName = infoBean.getStyleName();
            // The model part is added only for a nonzero style model, with a leading dash.
            String model = infoBean.getStyleModel() != 0 ? "-" + infoBean.getStyleModelName() : "";
            // For example, brightness label B, light 50, no microphone, style S and no model
            // produce "B50%-S".
            String output = String.format(Locale.getDefault(), "%s%d%%-%s%s%s",
                    brightness, light, mic, styleName, model);
            diyViewHolder.setting.setText(output);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Calls with an empty payload list fall back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {//局部刷新
            int viewType = getItemViewType(position);
            // Any non-empty payload updates only the checked state of a DIY row; other view types
            // are left untouched.
            if (viewType == ITEM_DIY) {
                DIYInfoBean infoBean = mList.get(position);
                DIYViewHolder diyViewHolder = (DIYViewHolder) holder;
                diyViewHolder.status.setChecked(infoBean.isChecked());
            }
        }
    }

    @Override
    public int getItemCount() {
        //如果当前添加的数量为0，显示添加按钮
        //当前添加的数量不为0，则在原来的基础上，显示一个添加按钮
        return mList.isEmpty() ? 1 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gives a single empty cell at position 0; otherwise the last position is
        // the add cell and every earlier position is an entry.
        return mList.isEmpty() ? ITEM_EMPTY :
                position == mList.size() ? ITEM_Add : ITEM_DIY;
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView button;

        public EmptyViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_empty_view_layout, parent, false));
            button = itemView.findViewById(R.id.emptyView_add_device);
            // The empty-state cell and the add cell both report onAddClicked, so callers handle
            // adding from either one.
            button.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClicked();
                }
            });
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        ImageButton addBtn;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addBtn = itemView.findViewById(R.id.diy_add);
            // The whole add row is clickable, not just addBtn.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClicked();
                }
            });
        }
    }

    class DIYViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckedTextView status;
        TextView setting;
        ImageButton editBtn;
        ColorBlockView colorBlockView;

        public DIYViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.diy_name);
            setting = itemView.findViewById(R.id.diy_setting);
            status = itemView.findViewById(R.id.diy_status);
            colorBlockView = itemView.findViewById(R.id.diy_colors);
            editBtn = itemView.findViewById(R.id.diy_edit);
            // A tap on the row and a tap on the edit button go to separate callbacks, both with
            // the current adapter position.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClicked(getBindingAdapterPosition());
                }
            });
            editBtn.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onEditClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    public interface OnDIYItemClickedListener {
        void onItemClicked(int position);

        //进入编辑模式
        void onEditClicked(int position);

        //新增DIY模式
        void onAddClicked();
    }

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final static int ITEM_DIY = 0;
    private final static int ITEM_EMPTY = 1;
    private final static int ITEM_Add = 2;
}
