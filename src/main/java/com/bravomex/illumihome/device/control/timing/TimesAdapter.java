/*
 * Supplies rows for a wheel picker, one per number from 0 up to the given total minus one, each
 * shown as a zero-padded two-digit label.
 */
package com.bravomex.illumihome.device.control.timing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;

import java.util.Locale;

public class TimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int mTotal;

    public TimesAdapter(int total) {
        // Fixed row count; for example 24 gives rows 0 to 23.
        this.mTotal = total;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row position is the value itself; position 5 shows "05".
        String time = String.format(Locale.getDefault(), "%02d", position);
        ((TimeViewHolder) holder).textView.setText(time);
    }

    @Override
    public int getItemCount() {
        return mTotal;
    }


    static class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Casts the inflated root, so the time_item_layout root must be a TextView or this
            // throws ClassCastException.
            this.textView = (TextView) itemView;
        }
    }

}
