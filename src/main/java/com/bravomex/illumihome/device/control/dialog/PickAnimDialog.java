/*
 * Blur list dialog that lists animation entries by name, with the current entry checked.
 * newInstance packs the starting index, the background image path and the entries into the
 * arguments, and getAdapter reads the entries back as a parcelable list. isAnim always returns
 * true, so the host's onAnimSelected receives anim true together with the tapped row.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.device.control.model.AnimEntry;

import java.util.ArrayList;
import java.util.List;

public class PickAnimDialog extends BasicBlurListDialog {

    /**
     * index is the row checked at start, path is the image blurred behind the list, and data holds
     * the entries to show.
     */
    public static PickAnimDialog newInstance(int index,ArrayList<AnimEntry> data,String path){
        PickAnimDialog dialog=new PickAnimDialog();
        Bundle args=new Bundle();
        args.putInt(ARG_ITEM_INDEX,index);
        args.putString(ARG_IMAGE_PATH,path);
        args.putParcelableArrayList(ARG_ITEM_DATA,data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected BasicBlurListAdapter<? extends BasicBlurListViewHolder> getAdapter(int index) {
        // Read on each view creation, so a recreated dialog rebuilds its list from the saved
        // arguments.
        return new AnimAdapter(index,requireArguments().getParcelableArrayList(ARG_ITEM_DATA));
    }

    @Override
    protected boolean isAnim() {
        return true;
    }

    private static class AnimAdapter extends BasicBlurListAdapter<AnimViewHolder>{
        private final List<AnimEntry> mList;
        public AnimAdapter(int index,List<AnimEntry> list) {
            super(index);
            mList=list;
        }

        @NonNull
        @Override
        public AnimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder captures the listener that is current when the holder is created.
            return new AnimViewHolder(LayoutInflater.from(parent.getContext()),parent,itemSelectListener);
        }

        @Override
        public void onBindViewHolder(@NonNull AnimViewHolder holder, int position) {
            // A row is checked when it matches the selected index; setIndex rebinds all rows to
            // move the check.
            holder.name.setChecked(index==position);
            holder.name.setText(mList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class AnimViewHolder extends BasicBlurListViewHolder{
        final CheckedTextView name;

        AnimViewHolder(LayoutInflater inflater, ViewGroup parent,OnListItemClickListener mListener) {
            // Clicks on the item are wired by the base holder, and the name goes into the
            // CheckedTextView.
            super(inflater.inflate(R.layout.music_anim_list_dialog_item,parent, false),mListener);
            name=itemView.findViewById(R.id.music_anim_item);
        }
    }




}
