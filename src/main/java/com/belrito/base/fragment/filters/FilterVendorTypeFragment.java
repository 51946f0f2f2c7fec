/*
 * Shows one filter's values as check rows under a clear button and keeps the chosen ones in
 * selectedVendors. newInstance takes the filter plus values already chosen under any filter and
 * keeps those whose k matches the filter's id. Each bound row converts its raw value with
 * toFilterValue and is checked when indexOfChosen finds a chosen value with the same h. A tap adds
 * or removes that value and redraws only its row. filter and values are set only in newInstance,
 * so the adapter needs the fragment made through it.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callbacks4.ClickActionListener;
import app.filter.FilterValue;
import app.util.builder.LineItemFields;

/**
 * The values of one filter of the filter screen (a vendor, a product type...), each one chosen or
 * not; "clear" unchooses them all. The values chosen are the filter's part of the screen's result.
 */
public class FilterVendorTypeFragment extends BaseFragment {
    public LineItemFields filter;
    public List values = new ArrayList();
    /**
     * Values chosen under this filter only, in the order they were tapped.
     */
    public ArrayList<FilterValue> selectedVendors = new ArrayList<>();
    public RecyclerView recyclerView;

    public static FilterVendorTypeFragment newInstance(LineItemFields filter, List<FilterValue> chosen) {
        FilterVendorTypeFragment fragment = new FilterVendorTypeFragment();
        fragment.filter = filter;
        fragment.values = (List) filter.get("values");
        for (FilterValue value : chosen) {
            // k is the field toFilterValue fills from the filter id, so values chosen under other
            // filters are left out.
            if (filter.get("id").equals(value.k)) {
                fragment.selectedVendors.add(value);
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView clear = new TextView(getContext());
        clear.setId(R.id.filterClearButton);
        clear.setText(R.string.filter_clear);
        clear.setOnClickListener(new ClickActionListener(this, 1));
        layout.addView(clear);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ValueAdapter());
        layout.addView(recyclerView);
        return layout;
    }

    /** The value as the filter screens return it: the filter's id, the value its input names and its label. */
    public static FilterValue toFilterValue(LineItemFields filter, LineItemFields value) {
        FilterValue filterValue = new FilterValue();
        filterValue.k = (String) filter.get("id");
        filterValue.i = (String) value.get("label");
        try {
            // The input is parsed as a JSON object and h takes the value under its first key as
            // text; example: an input whose first key maps to 5 gives "5".
            JSONObject input = new JSONObject((String) value.get("input"));
            filterValue.h = String.valueOf(input.get(input.keys().next()));
        } catch (JSONException e) {
            // When the input is not valid JSON, h takes the label.
            filterValue.h = filterValue.i;
        }
        return filterValue;
    }

    /**
     * Matches on h, not on the label or object identity, so a value rebuilt on each bind still
     * finds its chosen copy; returns -1 when none matches.
     */
    private int indexOfChosen(FilterValue value) {
        for (int index = 0; index < selectedVendors.size(); index++) {
            if (selectedVendors.get(index).h.equals(value.h)) {
                return index;
            }
        }
        return -1;
    }

    class ValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckedTextView row = new CheckedTextView(parent.getContext());
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new FilterValue is made on every bind, which is why the checked state is found by
            // comparing h.
            FilterValue value = toFilterValue(filter, (LineItemFields) values.get(position));
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(value.i);
            row.setChecked(indexOfChosen(value) >= 0);
            row.setOnClickListener(v -> {
                // The index is looked up again at tap time, since other taps may have shifted
                // entries in selectedVendors.
                int chosen = indexOfChosen(value);
                if (chosen >= 0) {
                    selectedVendors.remove(chosen);
                } else {
                    selectedVendors.add(value);
                }
                // getAdapterPosition is read at tap time rather than the bound position, so the
                // row that was tapped is the one redrawn.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }
}
