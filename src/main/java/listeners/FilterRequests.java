package listeners;

import android.app.Activity;

import java.util.ArrayList;

import app.checkout.ResultListener;
import app.filter.FilterValue;
import app.listeners2.AppBootstrap;
import models.SortOption;

/**
 * A request for a page of a collection's products with the filters and sort chosen so far; its
 * answer carries the filters the collection offers.
 */
public class FilterRequests {
    public final String categoryId;
    public final ArrayList<FilterValue> filters;
    public final int page;
    public final SortOption sort;

    public FilterRequests(String categoryId, ArrayList<FilterValue> filters, int page, SortOption sort) {
        this.categoryId = categoryId;
        this.filters = filters;
        this.page = page;
        this.sort = sort;
    }

    public static FilterRequests build(String categoryId, ArrayList<FilterValue> filters, int page, SortOption sort) {
        return new FilterRequests(categoryId, filters, page, sort);
    }

    /** Asks the storefront for the page; the listener gets its products and the collection's filters. */
    public void send(Activity activity, ResultListener listener) {
        AppBootstrap.filterProducts(activity, null, categoryId, listener, sort, null, filters);
    }
}
