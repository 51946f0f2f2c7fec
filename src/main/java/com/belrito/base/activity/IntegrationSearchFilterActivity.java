/*
 * Runs a search screen in which typing fills a suggestion list from the storefront's predictive
 * search, and a submitted query is recorded as recent and then searched. The sort dialog and the
 * filter screen each replace selectedSort or selectedFilters and then call loadResults.
 * loadResults reads the current query, categoryId and both selections, and its callback replaces
 * products, hasNextPage and filters before refreshResults rebuilds the result rows. Suggestions
 * and results are kept in separate layouts, and both are rebuilt from scratch each time.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.QueryResult;
import app.checkout.AppUtils;
import app.checkout.DeepLinkRouter;
import app.model.CartItem;
import app.filter.FilterValue;
import app.listeners2.AppBootstrap;
import app.listeners2.PredictiveSearchQuery;
import app.util.builder.LineItemFields;
import kotlin.Unit;
import models.SortOption;

/**
 * The search screen over the storefront's search: a query with suggestions while it is typed,
 * its results page by page, and the filters and sort chosen for them. The "categoryId" extra
 * limits the search to a collection; a "query" extra starts it with that text.
 */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity implements SearchView.OnQueryTextListener {
    public EditText searchInput;
    public SearchView searchView;
    public TextView filterTitleText;
    public TextView filterSummaryText;
    public TextView filterDetailText;
    public LinearLayout suggestionsLayout;
    public LinearLayout resultsLayout;
    public String categoryId;
    public JSONObject searchResponse;
    public int page;
    public Boolean hasNextPage;
    public List products;
    public List filters;
    public ArrayList<FilterValue> selectedFilters;
    public SortOption selectedSort;
    public SearchRecentAndPopularFragments recentAndPopular;
    /** The request code of the filter screen. */
    public static final int FILTER_REQUEST = 700;
    /** The suggestions for the text typed last: queries, then products, then collections. */
    public final List<String> suggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        searchView = findViewById(R.id.searchView);
        // The SearchView's inner text box is looked up by the platform id "search_src_text" in the
        // android package.
        searchInput = searchView.findViewById(getResources().getIdentifier("search_src_text", "id", "android"));
        filterTitleText = findViewById(R.id.filterTitleText);
        filterSummaryText = findViewById(R.id.filterSummaryText);
        filterDetailText = findViewById(R.id.filterDetailText);
        suggestionsLayout = findViewById(R.id.suggestionsLayout);
        resultsLayout = findViewById(R.id.resultsLayout);
        categoryId = getIntent().getStringExtra("categoryId");
        findViewById(R.id.filterClearText).setOnClickListener(new app.callbacks4.ViewClickListener(this, 2));
        searchView.setOnQueryTextListener(this);
        // The filter screen gets the current selection (an empty list when none is chosen yet),
        // the query and the category, and its answer returns to onActivityResult under
        // FILTER_REQUEST.
        filterTitleText.setOnClickListener(view -> startActivityForResult(CommonFiltersActivity.writeFilters(
                selectedFilters != null ? selectedFilters : new ArrayList<>()).setClass(this, CommonSearchFilterActivity.class)
                .putExtra("query", searchView.getQuery().toString()).putExtra("categoryId", categoryId), FILTER_REQUEST));
        // The sort list's places: relevance, then price up and down.
        findViewById(R.id.sortText).setOnClickListener(view -> new AlertDialog.Builder(this).setItems(R.array.search_sort_list, (dialog, which) -> {
            // A new SortOption is built on every pick: which 0 gives RELEVANCE with h false, 1
            // gives PRICE with h false, and 2 gives PRICE with h true; i takes the entry's label.
            selectedSort = new SortOption();
            selectedSort.a = which == 0 ? aa.o_2.qa_2.RELEVANCE : aa.o_2.qa_2.PRICE;
            selectedSort.h = which == 2;
            selectedSort.i = getResources().getStringArray(R.array.search_sort_list)[which];
            loadResults();
        }).show());
        recentAndPopular = new SearchRecentAndPopularFragments();
        getSupportFragmentManager().beginTransaction().replace(R.id.recentAndPopularLayout, recentAndPopular).commitNow();
        // Submit is false, so the text lands in the box and reaches onQueryTextChange, which loads
        // suggestions only; results wait for a submit.
        if (getIntent().getStringExtra("query") != null) {
            searchView.setQuery(getIntent().getStringExtra("query"), false);
        }
    }

    /** The filter screen's values replace the chosen ones, and the results load again with them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the old selection and the results as they were.
        if (requestCode == FILTER_REQUEST && resultCode == RESULT_OK) {
            selectedFilters = CommonFiltersActivity.readFilters(data);
            List<String> labels = new ArrayList<>();
            for (FilterValue filter : selectedFilters) {
                // The summary joins each filter's i label, e.g. "Red" and "Large" show as "Red,
                // Large".
                labels.add(filter.i);
            }
            filterSummaryText.setText(TextUtils.join(", ", labels));
            loadResults();
        }
    }

    @Override
    public boolean onQueryTextChange(String text) {
        loadSuggestions(text);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // The text is added to the recent list before the search; loadResults then reads the query
        // back from the SearchView.
        recentAndPopular.addRecent(text);
        loadResults();
        return true;
    }

    /** Asks the storefront's predictive search for the text; an empty text clears the list. */
    public void loadSuggestions(String text) {
        // Text made up only of whitespace counts as empty and clears the list without a request.
        if (text.trim().isEmpty()) {
            showSuggestions(new ArrayList<>());
            return;
        }
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.queryContext(), new PredictiveSearchQuery(text, null, null));
        // The answer may arrive off the UI thread, so titles are gathered here and the rows are
        // built through runOnUiThread; a failed answer leaves the previous suggestions on screen.
        BelritoApplication.instance.getGraphClient().c(query).e(result -> {
            if (result instanceof QueryResult.Success) {
                LineItemFields found = (LineItemFields) ((QueryResult.Success) result).body.data.get("predictiveSearch");
                List<String> titles = new ArrayList<>();
                for (Object suggestion : (List) found.get("queries")) {
                    titles.add((String) ((LineItemFields) suggestion).get("text"));
                }
                for (Object product : (List) found.get("products")) {
                    titles.add(((LineItemFields) product).getTitle());
                }
                for (Object collection : (List) found.get("collections")) {
                    titles.add(((LineItemFields) collection).getTitle());
                }
                runOnUiThread(() -> showSuggestions(titles));
            }
            return Unit.INSTANCE;
        });
    }

    public void showSuggestions(List<String> titles) {
        // The suggestions list is replaced at the same time as the rows, so it always matches what
        // is shown.
        suggestions.clear();
        suggestions.addAll(titles);
        suggestionsLayout.removeAllViews();
        for (String title : titles) {
            TextView row = new TextView(this);
            row.setText(title);
            // Tapping a row sets its title with submit true, which goes through onQueryTextSubmit:
            // the title is recorded as recent and the results load.
            row.setOnClickListener(view -> searchView.setQuery(title, true));
            suggestionsLayout.addView(row);
        }
    }

    /** Lists the found products by title; a row opens its product. */
    public void refreshResults() {
        resultsLayout.removeAllViews();
        // Before the first search, products is null and the layout stays empty.
        if (products == null) {
            return;
        }
        for (Object found : products) {
            CartItem product = (CartItem) found;
            TextView row = new TextView(this);
            row.setText(product.getTitle());
            row.setOnClickListener(view -> DeepLinkRouter.Navigator.startProductDetail(this, product));
            resultsLayout.addView(row);
        }
    }

    /** Searches the storefront for the query within the category, with the chosen filters and sort. */
    public void loadResults() {
        // Every load starts again from page 0, and its callback replaces products, hasNextPage and
        // filters as a whole instead of appending.
        page = 0;
        AppBootstrap.searchWithFilters(this, searchView.getQuery().toString(), categoryId, null, null, selectedSort,
                (items, cursor, count, hasMore, found, pageCount) -> {
                    products = items;
                    hasNextPage = hasMore;
                    filters = found;
                    refreshResults();
                }, null, selectedFilters);
    }
}
