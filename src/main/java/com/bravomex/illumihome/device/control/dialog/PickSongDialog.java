/*
 * Shows a list of songs over a blurred background, with the song at the given index marked as
 * current. newInstance stores the index, the background path and the SongInfoBean list as
 * arguments. The base dialog asks getAdapter for an adapter, and SongAdapter binds one row per
 * bean.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.device.control.model.SongInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PickSongDialog extends BasicBlurListDialog {

    /**
     * The list is stored as a parcelable array list, so SongInfoBean must be Parcelable.
     */
    public static PickSongDialog newInstance(int index, ArrayList<SongInfoBean> list, String path) {
        PickSongDialog dialog = new PickSongDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("path", path);
        bundle.putParcelableArrayList("data", list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected BasicBlurListAdapter<? extends BasicBlurListViewHolder> getAdapter(int index) {
        // The list read back here is the one that newInstance stored under "data".
        List<SongInfoBean> list = requireArguments().getParcelableArrayList("data");
        return new SongAdapter(index, list);
    }

    private static class SongAdapter extends BasicBlurListAdapter<SongViewHolder> {
        private final List<SongInfoBean> mList;

        public SongAdapter(int index, List<SongInfoBean> mList) {
            super(index);
            this.mList = mList;
        }

        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row gets the itemSelectListener inherited from the base adapter, so row clicks
            // report through it.
            return new SongViewHolder(LayoutInflater.from(parent.getContext()), parent, itemSelectListener);
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            SongInfoBean songInfoBean = mList.get(position);
            // Only the row whose position equals index is checked and shows the flag; for example,
            // with index 2 only the third row is marked.
            final boolean isCurrent = index == position;
            holder.name.setText(songInfoBean.getSong());
            holder.name.setChecked(isCurrent);
            holder.singer.setText(songInfoBean.getSinger());
            holder.singer.setChecked(isCurrent);
            // GONE rather than INVISIBLE, so the flag takes no space in rows that are not current.
            holder.flag.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class SongViewHolder extends BasicBlurListViewHolder {
        private final ImageView flag;
        private final CheckedTextView name, singer;

        SongViewHolder(LayoutInflater inflater, ViewGroup parent, OnListItemClickListener listener) {
            super(inflater.inflate(R.layout.music_list_dialog_item, parent, false), listener);
            flag = itemView.findViewById(R.id.play_flag);
            name = itemView.findViewById(R.id.song_name);
            singer = itemView.findViewById(R.id.song_singer);
        }
    }

    @Override
    protected boolean isAnim() {
        // Returns false to the base dialog's isAnim hook for this dialog.
        return false;
    }
}
