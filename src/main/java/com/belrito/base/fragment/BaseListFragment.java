package com.belrito.base.fragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.filter.FilterValue;
import models.SortOption;

/**
 * The base of the product list fragments: the list, its adapter, and the category, sort, filters
 * and page of what it shows. Kotlin subclasses see the adapter as listAdapter, the sort as
 * sortKey, the page key as cursor and the filters as filters.
 */
public class BaseListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public String categoryId;
    public String menuId;
    public int page;
    public String pageKey;
    public Boolean hasMore;
    public SortOption sortOption;
    public ArrayList<FilterValue> filterOption;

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
}
