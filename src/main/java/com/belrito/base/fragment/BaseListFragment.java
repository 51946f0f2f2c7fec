package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.adapter.CommonSortListAdapter;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.filter.FilterValue;
import common.QuickSortListener;
import events.ReloadEvent;
import models.SortOption;

/**
 * The base of the product list fragments: the list, its adapter, and the category, sort, filters
 * and page of what it shows. Kotlin subclasses see the adapter as listAdapter, the sort as
 * sortKey, the page key as cursor and the filters as filters.
 */
public class BaseListFragment extends BaseFragment {
    /** The request code of the filter screen. */
    public static final int FILTER_REQUEST = 700;

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public String categoryId;
    public String menuId;
    public int page;
    public String pageKey;
    public Boolean hasMore;
    public SortOption sortOption;
    public ArrayList<FilterValue> filterOption;
    public BelritoTextView filterButton;
    public CommonSortListAdapter sortListAdapter;
    /** The products the active filters let through, when a filter screen reported them. */
    public List filteredProducts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
    }

    public RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    public void setListAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public SortOption getSortKey() {
        return sortOption;
    }

    public void setSortKey(SortOption sortKey) {
        this.sortOption = sortKey;
    }

    public String getCursor() {
        return pageKey;
    }

    public void setCursor(String cursor) {
        this.pageKey = cursor;
    }

    public ArrayList<FilterValue> getFilters() {
        return filterOption;
    }

    public void setFilters(ArrayList<FilterValue> filters) {
        this.filterOption = filters;
    }

    public Context getActivityContext() {
        return getActivity();
    }

    public boolean isFilterActive() {
        return filterOption != null && !filterOption.isEmpty();
    }

    /**
     * The sort options of a list, at fixed positions: best selling, price high to low, newest,
     * price low to high, then by name. All products sort by the products' keys, a collection by
     * its own; a search offers relevance, then price up and down.
     */
    public ArrayList<SortOption> createSortList(boolean allProducts, boolean search) {
        String[] titles = BelritoApplication.instance.getResources().getStringArray(R.array.category_sort_list);
        ArrayList<SortOption> list = new ArrayList<>();
        if (search) {
            String[] searchTitles = BelritoApplication.instance.getResources().getStringArray(R.array.search_sort_list);
            list.add(sortOption(searchTitles[0], aa.o_2.qa_2.RELEVANCE, false));
            list.add(sortOption(searchTitles[1], aa.o_2.qa_2.PRICE, false));
            list.add(sortOption(searchTitles[2], aa.o_2.qa_2.PRICE, true));
        } else if (allProducts) {
            list.add(sortOption(titles[0], aa.o_2.s9_2.BEST_SELLING, false));
            list.add(sortOption(titles[1], aa.o_2.s9_2.PRICE, true));
            list.add(sortOption(titles[2], aa.o_2.s9_2.CREATED_AT, true));
            list.add(sortOption(titles[3], aa.o_2.s9_2.PRICE, false));
            list.add(sortOption(titles[4], aa.o_2.s9_2.TITLE, false));
        } else {
            list.add(sortOption(titles[0], aa.o_2.e9_2.BEST_SELLING, false));
            list.add(sortOption(titles[1], aa.o_2.e9_2.PRICE, true));
            list.add(sortOption(titles[2], aa.o_2.e9_2.CREATED, true));
            list.add(sortOption(titles[3], aa.o_2.e9_2.PRICE, false));
            list.add(sortOption(titles[4], aa.o_2.e9_2.TITLE, false));
        }
        return list;
    }

    static SortOption sortOption(String title, Object sortKey, boolean reverse) {
        SortOption option = new SortOption();
        option.i = title;
        option.a = sortKey;
        option.h = reverse;
        return option;
    }

    /** The filter button opens the filter screen for the list's collection. */
    public void setupFilterButton(View button) {
        button.setOnClickListener(view -> startActivityForResult(
                new Intent(getActivity(), CommonFiltersActivity.class).putExtra("categoryId", categoryId), FILTER_REQUEST));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK) {
            filterOption = CommonFiltersActivity.readFilters(data);
            applyFilters(null, true, sortOption, null);
        }
    }

    /**
     * Loads the list again from its first page with the filters and the sort given. The sort
     * goes into the arguments too, so a rebuilt sort list keeps it.
     */
    public void applyFilters(View progressBar, Boolean reset, SortOption sortKey, QuickSortListener quickSortListener) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        sortOption = sortKey;
        if (getArguments() != null) {
            getArguments().putSerializable("sortKey", sortKey);
        }
        pageKey = null;
        EventBus.getDefault().post(new ReloadEvent());
    }

    /** A tap on the sort panel's header closes the panel. */
    public void onHeaderClick() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.sortByListLy).setVisibility(View.GONE);
            view.findViewById(R.id.search_and_sort_alpha_view).setVisibility(View.GONE);
        }
    }
}
