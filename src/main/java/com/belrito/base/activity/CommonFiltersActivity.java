package com.belrito.base.activity;

import java.util.ArrayList;

import app.filter.FilterValue;
import models.SortOption;

/**
 * The filter screen of a collection: its category, the filter values chosen and the sort.
 */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public String selectedCategory;
    public ArrayList<FilterValue> filterValues;
    public SortOption sortValue;
    // TODO [search]: the filter lists
}
