/*
 * Lists the filters offered for the filter screen's selected category as text rows in a
 * LinearLayout made in code. onViewCreated asks AppBootstrap to fetch collections with a
 * FilterCategoriesCallback holding the activity's selected category. loadFilters sends a
 * FilterRequests and, on its answer, replaces all rows with one per filter whose tap calls the
 * activity's showValues. The host has to be CommonFiltersActivity, since both methods cast to it.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.callbacks3.FilterCategoriesCallback;
import app.listeners2.AppBootstrap;
import app.util.builder.LineItemFields;
import listeners.FilterRequests;

/**
 * The filter screen's first list: the filters the collection offers (vendor, availability...),
 * read from the storefront once the store's collections are refreshed; a tap lists a filter's
 * values.
 */
public class FilterCategoriesFragment extends BaseFragment {
    public LinearLayout filterList;
    /**
     * Starts empty and is replaced by each answer's filter list.
     */
    public List filters = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filterList = new LinearLayout(getContext());
        filterList.setOrientation(LinearLayout.VERTICAL);
        return filterList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        AppBootstrap.fetchCollections(activity, null,
                new FilterCategoriesCallback(this, new AtomicReference<>(activity.selectedCategory)), new ArrayList<>());
    }

    /** Sends the request and lists the filters its answer offers. */
    public void loadFilters(FilterRequests request) {
        request.send(getActivity(), (items, cursor, count, hasMore, pageFilters, index) -> {
            // An answer with no filter list leaves the current rows as they are.
            if (filterList == null || pageFilters == null) {
                return;
            }
            filters = pageFilters;
            // Clearing first makes a second answer replace the rows rather than add to them.
            filterList.removeAllViews();
            for (Object filter : filters) {
                TextView row = new TextView(getContext());
                // Each filter is read as LineItemFields and its row shows the label field.
                row.setText((String) ((LineItemFields) filter).get("label"));
                row.setOnClickListener(v -> ((CommonFiltersActivity) getActivity()).showValues((LineItemFields) filter));
                filterList.addView(row);
            }
        });
    }
}
