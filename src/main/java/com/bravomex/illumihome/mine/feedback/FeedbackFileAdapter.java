/*
 * Lists the feedback images held in the caller's Uri list, followed by an album "add" tile while
 * there is still room under the limit. The adapter never changes the list itself. Deleting and
 * adding are reported through OnFeedBackItemListener, and the caller must update the list and
 * notify the adapter. The add tile is always the row at position mList.size().
 */
package com.bravomex.illumihome.mine.feedback;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.utils.image.ImageRequestOptions;

import java.util.List;

public class FeedbackFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored by reference, so changes the caller makes show up on the next
     * bind.
     */
    private final List<Uri> mList;
    /**
     * Maximum number of images; the add tile only appears while fewer than this are chosen.
     */
    private final int mLimitCount;

    public FeedbackFileAdapter(int limitCount, List<Uri> imageList) {
        this.mLimitCount = limitCount;
        this.mList = imageList;
    }

    private OnFeedBackItemListener itemClickListener;

    public interface OnFeedBackItemListener {
        void onItemDeleted(int position);

        void onItemAdd();
    }

    public void setItemClickListener(OnFeedBackItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the first parent and later used as the Glide context.
        if (mContext == null) {
            mContext = parent.getContext();
        }

        return new FeedbackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feedback_image_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedbackViewHolder viewHolder = (FeedbackViewHolder) holder;

        // Clearing the Glide target first stops a pending image load from a recycled row from
        // overwriting the album icon.
        if (position == mList.size()) {
            viewHolder.delete.setVisibility(View.GONE);
            Glide.with(mContext.getApplicationContext()).clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.mipmap.ic_album);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);

            Glide.with(mContext.getApplicationContext())
                    .load(mList.get(position))
                    .apply(ImageRequestOptions.roundedCropTransform())
                    .into(viewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add" item while below the limit
        int withAddCount = mList.size() + 1;
        // With limit 3 and two images, 3 is not greater than 3, so there are 3 rows and the last
        // is the add tile; with three images, 4 is greater than 3, so there are 3 rows and no add
        // tile.
        return withAddCount > mLimitCount ? mList.size() : withAddCount;
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageButton delete;

        public FeedbackViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.feedback_image);
            delete = itemView.findViewById(R.id.feedback_delete);
            // The delete button is hidden on the add tile, so deletions are only reported for
            // image rows.
            delete.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemDeleted(getBindingAdapterPosition());
                }
            });
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Only the tap on the add tile, whose position equals the list size, reports
                    // onItemAdd; taps on image rows do nothing.
                    if (mList.size() == getBindingAdapterPosition()) {
                        itemClickListener.onItemAdd();
                    }
                }
            });
        }


    }
}
