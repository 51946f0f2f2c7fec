/*
 * Shows ReviewSort options as checkable rows. The choice lives in selectedSort and is compared by
 * identity on each bind. A tap stores the new sort, redraws the list, then hands the sort to the
 * listener's onConfirm.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ReviewSort;

/**
 * The review orders a store offers, the chosen one checked; a tap hands the order to the listener.
 */
public class ReviewSortListAdapter extends RecyclerView.Adapter<ReviewSortListAdapter.SortHolder> {

    /** Gets the chosen item. */
    public interface Listener {
        void onConfirm(Object input);
    }

    public final Context context;
    public final ArrayList<ReviewSort> sorts = new ArrayList<>();
    public ReviewSort selectedSort;
    public final Listener listener;

    public ReviewSortListAdapter(Context context, List<ReviewSort> sorts, ReviewSort selectedSort, Listener listener) {
        this.context = context;
        // sorts must not be null, because ArrayList.addAll throws on a null collection.
        this.sorts.addAll(sorts);
        this.selectedSort = selectedSort;
        this.listener = listener;
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortHolder(LayoutInflater.from(context).inflate(R.layout.item_review_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        ReviewSort sort = sorts.get(position);
        // titleRes is a string resource id, so the int overload of setText looks up its text.
        holder.titleText.setText(sort.titleRes);
        // An identity check: selectedSort must be one of the instances in sorts. An equal but
        // separate object leaves no row checked.
        holder.titleText.setChecked(sort == selectedSort);
        holder.itemView.setOnClickListener(view -> {
            selectedSort = sort;
            notifyDataSetChanged();
            // The listener runs after selectedSort is updated and the redraw is queued.
            listener.onConfirm(sort);
        });
    }

    @Override
    public int getItemCount() {
        return sorts.size();
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView titleText;

        public SortHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.reviewSortTv);
        }
    }
}
