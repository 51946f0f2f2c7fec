package com.belrito.base.activity;

import android.content.Intent;

import java.util.ArrayList;

import app.filter.FilterValue;
import models.SortOption;

/**
 * The filter screen of a collection: its category, the filter values chosen and the sort. The
 * values chosen go back to the list as three parallel extras: the filters' ids, values and labels.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public String selectedCategory;
    public ArrayList<FilterValue> filterValues;
    public SortOption sortValue;
    // TODO [search]: the filter lists

    /** The filter values an intent carries, or null when it carries none. */
    public static ArrayList<FilterValue> readFilters(Intent data) {
        ArrayList<String> ids = data == null ? null : data.getStringArrayListExtra("filterIds");
        if (ids == null) {
            return null;
        }
        ArrayList<String> values = data.getStringArrayListExtra("filterValues");
        ArrayList<String> labels = data.getStringArrayListExtra("filterLabels");
        ArrayList<FilterValue> filters = new ArrayList<>();
        for (int index = 0; index < ids.size(); index++) {
            FilterValue filter = new FilterValue();
            filter.k = ids.get(index);
            filter.h = values.get(index);
            filter.i = labels.get(index);
            filters.add(filter);
        }
        return filters;
    }
}
