/*
 * Binds a list of AlbumFile entries to grid cells of one fixed height, loading each thumbnail with
 * Glide and showing a duration label on videos. Cell taps and check-box changes are forwarded by
 * adapter position to the OnAlbumItemListener that the activity sets. In single-select mode the
 * check box is hidden and gets no listener, so only taps arrive. The list is a public field that
 * the owner replaces before calling notifyDataSetChanged.
 */
package com.bravomex.camera.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.camera.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pixel height given to every cell when it is created; the activity derives it from the column
     * width.
     */
    public final int mItemHeight;

    public List<AlbumFile> mFiles;
    public boolean mSingleSelect = false;
    public OnAlbumItemListener mItemListener;

    public AlbumAdapter(int itemHeight, boolean singleSelect) {
        mItemHeight = itemHeight;
        mSingleSelect = singleSelect;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;

        public CheckBox mSelectCheckBox;

        public TextView mVideoFlag;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.album_image);

            mSelectCheckBox = itemView.findViewById(R.id.album_select_states);
            mSelectCheckBox.setVisibility(mSingleSelect ? View.GONE : View.VISIBLE);

            mVideoFlag = itemView.findViewById(R.id.album_video_flag);

            itemView.setOnClickListener(v -> {
                if (mItemListener != null) {
                    // Uses the holder's current position, so a tap maps to the right file after
                    // the cell is recycled.
                    mItemListener.onItemClick(getAdapterPosition());
                }
            });

            if (!mSingleSelect) {
                mSelectCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
                    if (mItemListener != null) {
                        mItemListener.onItemCheck(button, getAdapterPosition(), isChecked);
                    }
                });
            }
        }
    }

    /**
     * Not an override: both RecyclerView bind methods cast the holder and forward here.
     */
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        AlbumFile albumFile = mFiles.get(position);
        Glide.with(holder.mImageView).load(new File(albumFile.getMediaPath())).into(holder.mImageView);

        // This fires the check listener; the activity returns early because the box now matches
        // the file's flag.
        holder.mSelectCheckBox.setChecked(albumFile.isChecked());

        holder.mVideoFlag.setVisibility(albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? View.VISIBLE : View.GONE);

        // Non-video cells get empty text as well as a hidden label.
        holder.mVideoFlag.setText(albumFile.getMediaType() == AlbumFile.TYPE_VIDEO ? getDurationString(albumFile.getDuration()) : "");

    }

    @NonNull
    public AlbumViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.album_item_layout, parent, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only the height is forced; the width comes from the grid span.
        layoutParams.height = mItemHeight;
        itemView.setLayoutParams(layoutParams);
        return new AlbumViewHolder(itemView);
    }

    // Formats a duration in milliseconds as [hh:]mm:ss
    private String getDurationString(long duration) {
        // Example: 3725000 ms is 3725 s, 1 hour, (3725 - 3600) / 60 = 2 minutes and 5 seconds,
        // giving 01:02:05; 65000 ms gives 01:05 and 0 gives 00:00.
        long totalSeconds = duration / 1000;
        int hours = (int) (totalSeconds / 3600);
        int minutes = (int) ((totalSeconds - (hours * 3600l)) / 60);
        int seconds = (int) (totalSeconds - (hours * 3600l) - (minutes * 60l));
        String string = "";
        // Hours appear only when nonzero; 100 or more hours print in full.
        if (hours > 0) {
            string += (hours >= 10 ? Integer.toString(hours) : "0" + hours) + ':';
        }
        string += (minutes > 0 ? minutes >= 10 ? Integer.toString(minutes) : "0" + minutes : "00") + ':';
        string += seconds > 0 ? (seconds >= 10 ? Integer.toString(seconds) : "0" + seconds) : "00";
        return string;
    }

    @Override
    public int getItemCount() {
        // Before the first load the list is null, giving an empty grid.
        return mFiles == null ? 0 : mFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((AlbumViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public interface OnAlbumItemListener {
        void onItemClick(int position);

        /**
         * The check box of the cell at position changed; the listener may set it back.
         */
        void onItemCheck(CompoundButton button, int position, boolean isChecked);
    }

    public void setOnAlbumItemListener(OnAlbumItemListener listener) {
        this.mItemListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // An empty payload list asks for a full bind; any payload only clears the check box and
        // leaves the loaded image.
        if (payloads.isEmpty()) {
            onBindViewHolder(albumViewHolder, position);
        } else {
            albumViewHolder.mSelectCheckBox.setChecked(false);
        }
    }
}
