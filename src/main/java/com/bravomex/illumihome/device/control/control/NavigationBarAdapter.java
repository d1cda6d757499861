/*
 * Menu adapter that shows each string in an item of fixed width and reports taps by position. The
 * adapter itself is the click listener for every item view. Each item's position is stored as the
 * view tag at bind time, read back in onClick, and forwarded to the listener given to
 * setOnItemClickListener.
 */
package com.bravomex.illumihome.device.control.control;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;

import java.util.List;

public class NavigationBarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener{
    private final List<String> mList;
    /**
     * Width in pixels that is forced on every item view, overriding the width from the layout.
     */
    private final int width;
    private OnListItemClickListener itemClickListener;

    public NavigationBarAdapter(int width,List<String> mList) {
        this.width=width;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnListItemClickListener listener){
        this.itemClickListener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_menu_item_layout,parent,false);
        // One listener instance serves all items; the tapped item is identified by its tag.
        itemView.setOnClickListener(this);
        // Layout params are present because inflate was given the parent with attachToRoot false.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width=this.width;
        itemView.setLayoutParams(params);
        return new MenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder mvh=(MenuViewHolder)holder;
        mvh.menu.setText(mList.get(position));
        // The tag is refreshed on every bind, so a recycled view reports its current position.
        mvh.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if (itemClickListener != null){
            itemClickListener.onItemClicked((Integer) v.getTag());
        }
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder{
        TextView menu;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            menu=itemView.findViewById(R.id.menu_text);
        }
    }
}
