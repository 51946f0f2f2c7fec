/*
 * Shows a list's sort options as rows of text. The field selected is shared by every row: a row is
 * bold only when its option is that exact object. A tap stores the tapped option as selected,
 * redraws every row, then passes the option to the listener.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import java.util.ArrayList;
import java.util.List;

import common.SortSelectionListener;
import models.SortOption;

/**
 * A list's sort options, the chosen one in bold; a tap chooses an option and tells the listener.
 */
public class CommonSortListAdapter extends RecyclerView.Adapter<CommonSortListAdapter.SortHolder> {
    public final Context context;
    public final String source;
    /**
     * Compared by reference, so it must be the same instance held in sortList to show bold; null
     * leaves every row normal.
     */
    public SortOption selected;
    public final List<SortOption> sortList;
    public final SortSelectionListener listener;

    public CommonSortListAdapter(Context context, String source, SortOption selected, List<SortOption> sortList, SortSelectionListener listener) {
        this.context = context;
        this.source = source;
        this.selected = selected;
        // A null list becomes an empty one, so the adapter shows zero rows.
        this.sortList = sortList != null ? sortList : new ArrayList<>();
        this.listener = listener;
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SortHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must itself be a TextView, or this cast fails.
        return new SortHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_sort_option, parent, false));
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        SortOption option = sortList.get(position);
        holder.title.setText(option.getTitle());
        holder.title.setTypeface(null, option == selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setOnClickListener(view -> {
            selected = option;
            // Redrawing every row lets the option that was bold before turn normal again.
            notifyDataSetChanged();
            listener.onSortSelected(option);
        });
    }

    @Override
    public int getItemCount() {
        return sortList.size();
    }
}
