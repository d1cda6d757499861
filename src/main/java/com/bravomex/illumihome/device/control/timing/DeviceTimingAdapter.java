/*
 * Displays timers from a list it shares with its owner: one row per timer, or a single empty row
 * with an add button when the list is empty. Row views forward taps on repeat, switch and delete
 * to the OnTimingItemListener with the row's adapter position, and the empty row's button calls
 * onAddTimingClicked. The owner changes the list and calls notifyDataSetChanged; the adapter only
 * reads it.
 */
package com.bravomex.illumihome.device.control.timing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;

import java.util.List;

public class DeviceTimingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_DEVICE = 0;
    private static final int ITEM_EMPTY = 1;

    private final List<DeviceTimingBean> mList;
    /**
     * Taken from the first parent view and used to format row text.
     */
    private Context mContext;

    public void setOnTimingItemListener(OnTimingItemListener listener) {
        this.mListener = listener;
    }

    /**
     * May be unset; every callback checks it for null first.
     */
    private OnTimingItemListener mListener;

    public interface OnTimingItemListener {
        void onTimingSwitchChanged(int position, boolean isChecked);

        void onDateRepeatClicked(int position);

        void onDeleteClicked(int position);

        void onAddTimingClicked();
    }

    /**
     * Keeps the owner's list by reference, so the owner's in-place changes show up after a notify.
     */
    public DeviceTimingAdapter(List<DeviceTimingBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        if (viewType == ITEM_EMPTY) {
            return new TimingEmptyViewHolder(parent);
        }
        return new DeviceTimingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timing_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        //empty
        if (viewType == ITEM_EMPTY) {
            ((TimingEmptyViewHolder) holder).button.setText(R.string.timer_setting);
        } else if (getItemViewType(position) == ITEM_DEVICE) {
            //device
            DeviceTimingViewHolder viewHolder = (DeviceTimingViewHolder) holder;
            // Type 1 is shown as turn-on text with the time; any other type is shown as turn-off
            // text.
            DeviceTimingBean bean = mList.get(position);
            //name
            viewHolder.name.setText(bean.getType() == 1 ? mContext.getString(R.string.open_light_, bean.getTime())
                    : mContext.getString(R.string.close_light_, bean.getTime()));
            viewHolder.repeat.setText(bean.getRepeatName());
            // This setChecked fires the change listener, which ignores it because the switch is
            // not pressed.
            viewHolder.switchBtn.setChecked(bean.getState() == 1);
        }
    }

    @Override
    public int getItemCount() {
        //无定时展示空布局
        if (mList.isEmpty()) {
            // One row for the empty view when there are no timers.
            return 1;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The whole list uses one type: the empty type when the list is empty, the device type
        // otherwise.
        if (mList.isEmpty()) {
            return ITEM_EMPTY;
        }
        return ITEM_DEVICE;
    }

    //时间
    class DeviceTimingViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView repeat;
        SwitchCompat switchBtn;
        TextView delete;

        public DeviceTimingViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.timing_title);
            repeat = itemView.findViewById(R.id.device_timing_repeat);
            switchBtn = itemView.findViewById(R.id.device_timing_switch);
            delete = itemView.findViewById(R.id.device_time_delete);

            //重复
            repeat.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is looked up at click time, so it stays correct after the list
                    // changes.
                    mListener.onDateRepeatClicked(getBindingAdapterPosition());
                }
            });

            //开关
            switchBtn.setOnCheckedChangeListener((compoundButton, b) -> {
                // Only user touches count. A programmatic setChecked during binding leaves
                // isPressed false, so it triggers no save.
                if (compoundButton.isPressed()) {
                    if (mListener != null) {
                        mListener.onTimingSwitchChanged(getBindingAdapterPosition(), b);
                    }
                }
            });

            //删除
            delete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteClicked(getBindingAdapterPosition());
                }
            });
        }
    }

    //空
    class TimingEmptyViewHolder extends RecyclerView.ViewHolder {

        TextView button;

        public TimingEmptyViewHolder(@NonNull ViewGroup parent) {
            // Inflates the shared empty layout; onBindViewHolder relabels its button.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_empty_view_layout, parent, false));
            button = itemView.findViewById(R.id.emptyView_add_device);

            button.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddTimingClicked();
                }
            });
        }
    }
}
