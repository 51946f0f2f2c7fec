package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belrito.base.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterValue;
import app.util.builder.LineItemFields;
import models.SortOption;

/**
 * The filter screen of a collection: its category, the filter values chosen and the sort. It lists
 * the collection's filters, then a chosen filter's values; "apply" sends the values chosen back to
 * the list as three parallel extras: the filters' ids, values and labels.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public String selectedCategory;
    public ArrayList<FilterValue> filterValues;
    public SortOption sortValue;
    public FilterVendorTypeFragment valuesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filters);
        selectedCategory = getIntent().getStringExtra("categoryId");
        filterValues = readFilters(getIntent());
        if (filterValues == null) {
            filterValues = new ArrayList<>();
        }
        sortValue = (SortOption) getIntent().getSerializableExtra("sortKey");
        findViewById(R.id.filterApplyButton).setOnClickListener(view -> apply());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.filtersContainer, new FilterCategoriesFragment()).commitNow();
        }
    }

    /** Lists the values of the filter, the ones already chosen marked. */
    public void showValues(LineItemFields filter) {
        keepChosenValues();
        valuesFragment = FilterVendorTypeFragment.newInstance(filter, filterValues);
        getSupportFragmentManager().beginTransaction().replace(R.id.filtersContainer, valuesFragment)
                .addToBackStack(null).commit();
    }

    /** The values chosen on the values list replace that filter's earlier ones. */
    void keepChosenValues() {
        if (valuesFragment != null) {
            filterValues.removeIf(value -> valuesFragment.filter.get("id").equals(value.k));
            filterValues.addAll(valuesFragment.selectedVendors);
            valuesFragment = null;
        }
    }

    /** Returns the values chosen to the list and closes. */
    public void apply() {
        keepChosenValues();
        setResult(RESULT_OK, writeFilters(filterValues));
        finish();
    }

    /** The filter values as an intent carries them. */
    public static Intent writeFilters(List<FilterValue> filters) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (FilterValue filter : filters) {
            ids.add(filter.k);
            values.add(filter.h);
            labels.add(filter.i);
        }
        return new Intent().putStringArrayListExtra("filterIds", ids)
                .putStringArrayListExtra("filterValues", values).putStringArrayListExtra("filterLabels", labels);
    }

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
