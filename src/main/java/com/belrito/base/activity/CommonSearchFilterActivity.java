/*
 * Reads the search query and any filters already chosen from the intent, registers on the
 * EventBus, and runs the search. The filters in its result are flattened into FilterValues, saved,
 * and SortFilterTask is run. On a FilterUpdateEvent, whatever filterItems then holds is drawn as
 * checkable rows. Tapping a row toggles its value in chosenFilters, and apply returns that list.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.R;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.callbacks3.SearchFilterCallback;
import app.callbacks4.SortFilterTask;
import app.checkout.AppConfig;
import app.checkout.ResultListener;
import app.filter.FilterValue;
import app.listeners2.AppBootstrap;
import app.util.builder.LineItemFields;
import events.FilterUpdateEvent;

/**
 * The search screen with filters: the query (the "query" extra), the count of its results and
 * the filter items, the values of the filters the storefront offers for its results, kept in the
 * store and listed in order. "apply" returns the values chosen as the filter screen of a
 * collection does.
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    public String searchQuery;
    public TextView itemCountText;
    /**
     * Emptied before each SortFilterTask run; onEvent makes one row per entry and casts each to
     * FilterValue.
     */
    public List filterItems = new ArrayList();
    public LinearLayout filterItemsLayout;
    /**
     * Starts from the intent's filters, or empty when there are none, so indexOfChosen and apply
     * never meet null.
     */
    public ArrayList<FilterValue> chosenFilters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        itemCountText = findViewById(R.id.itemCountText);
        filterItemsLayout = findViewById(R.id.filterItemsLayout);
        searchQuery = getIntent().getStringExtra("query");
        chosenFilters = CommonFiltersActivity.readFilters(getIntent());
        if (chosenFilters == null) {
            chosenFilters = new ArrayList<>();
        }
        findViewById(R.id.filterApplyButton).setOnClickListener(view -> apply());
        // Registered before the search starts, so an event that follows its result reaches
        // onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Of the result, only its filters are used here; the items, cursor and counts are ignored.
        AppBootstrap.searchWithFilters(this, searchQuery, getIntent().getStringExtra("categoryId"), null, null, null,
                new SearchFilterCallback(this, (ResultListener) (items, cursor, count, hasMore, filters, total) -> saveFilterItems(filters)),
                null, chosenFilters);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Keeps the values of the filters offered, then lists them in order. */
    void saveFilterItems(List filters) {
        List<FilterValue> values = new ArrayList<>();
        // Null filters give an empty list, and that list is still saved.
        if (filters != null) {
            for (Object filter : filters) {
                // Each filter's "values" list is expanded, so a filter with three values adds
                // three entries, in order.
                for (Object value : (List) ((LineItemFields) filter).get("values")) {
                    values.add(FilterVendorTypeFragment.toFilterValue((LineItemFields) filter, (LineItemFields) value));
                }
            }
        }
        AppConfig.saveFilterItems(io.realm.m0_2.V(), values);
        filterItems.clear();
        new SortFilterTask(this, true).run();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FilterUpdateEvent event) {
        filterItemsLayout.removeAllViews();
        for (Object item : filterItems) {
            FilterValue value = (FilterValue) item;
            CheckedTextView row = new CheckedTextView(this);
            row.setText(value.i);
            // A row starts checked when an equal value is already chosen, compared by its k and h
            // fields, not by identity.
            row.setChecked(indexOfChosen(value) >= 0);
            row.setOnClickListener(view -> {
                int chosen = indexOfChosen(value);
                // This is a toggle. If the value is found at index 2, it is removed there and the
                // row is unchecked. If the index is -1, the value is appended and the row is
                // checked.
                if (chosen >= 0) {
                    chosenFilters.remove(chosen);
                } else {
                    chosenFilters.add(value);
                }
                row.setChecked(chosen < 0);
            });
            filterItemsLayout.addView(row);
        }
    }

    private int indexOfChosen(FilterValue value) {
        for (int index = 0; index < chosenFilters.size(); index++) {
            FilterValue chosen = chosenFilters.get(index);
            // Two values match only when both k and h are equal; the first match wins.
            if (chosen.k.equals(value.k) && chosen.h.equals(value.h)) {
                return index;
            }
        }
        return -1;
    }

    /** Returns the values chosen to the search and closes. */
    public void apply() {
        // The chosen values, in the order they were picked, are written in the same form that
        // readFilters took in onCreate.
        setResult(RESULT_OK, CommonFiltersActivity.writeFilters(chosenFilters));
        finish();
    }
}
