package com.belrito.base.activity;

import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterValue;
import models.SortOption;

/**
 * The search screen over the storefront's search: a query, its results page by page, and the
 * filters and sort chosen for them.
 */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public static int initMarker;

    public EditText searchInput;
    public SearchView searchView;
    public TextView filterTitleText;
    public TextView filterSummaryText;
    public TextView filterDetailText;
    public String categoryId;
    public JSONObject searchResponse;
    public int page;
    public Boolean hasNextPage;
    public List products;
    public List filters;
    public ArrayList<FilterValue> selectedFilters;
    public SortOption selectedSort;

    public void refreshResults() {
        // TODO [search]
    }

    public void loadResults() {
        // TODO [search]
    }
}
