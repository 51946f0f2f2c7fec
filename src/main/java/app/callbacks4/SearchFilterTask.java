/*
 * Applies a search response to the search activity. On success it stores the JSON from results[0],
 * parses products and paging, tracks the search, hands the products to the listener, publishes
 * filters on the event bus and refreshes the results. On failure it does nothing. Feature flags
 * decide which parser supplies hasNextPage and where the filters come from.
 */
package app.callbacks4;

import android.util.Log;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import events.FilterEvent;
import app.model.CartItem;
import model.FeatureFlags;
import parser.SearchResponseParser;
import app.checkout.AnalyticsEvents;
import app.checkout.ResultListener;

public final class SearchFilterTask implements Runnable {
    public final IntegrationSearchFilterActivity activity;
    public final ResultListener callback;
    public final String query;
    public final Object[] results;
    public final boolean success;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        if (success) {
            try {
                // results[0] must be a JSONObject; a wrong type or an empty array throws, is
                // caught below and is only logged, so the listener is not called.
                activity.searchResponse = (JSONObject) results[0];
                ArrayList<CartItem> arrayList = SearchResponseParser.parseProducts(activity.searchResponse);
                if (!FeatureFlags.isPrimarySearchEnabled()) {
                    // With primary search off, hasNextPage comes from the page info for the
                    // current page even when no products parse; with it on, parseHasNextPage sets
                    // it only once products exist.
                    activity.hasNextPage = SearchResponseParser.parsePageInfo(activity.searchResponse, activity.page).hasNextPage;
                }
                if (arrayList != null) {
                    if (FeatureFlags.isPrimarySearchEnabled()) {
                        activity.hasNextPage = SearchResponseParser.parseHasNextPage(activity.searchResponse);
                    }
                    AnalyticsEvents analyticsEvents = AnalyticsEvents.getInstance();
                    int productCount = activity.products != null ? activity.products.size() : 0;
                    // The tracked count is the size of the activity's existing product list, not
                    // the newly parsed one, and 0 if that list is null.
                    analyticsEvents.trackProductSearch(query, productCount);
                    // The page number goes to the listener as its cursor string, so page 2 becomes
                    // "2".
                    callback.onLoaded(arrayList, String.valueOf(activity.page), arrayList.size(), activity.hasNextPage, null, 0);
                    // When both search flags are off, filters are posted only if search filtering
                    // is enabled and are taken from the activity; when either flag is on, they are
                    // parsed from the response and always posted.
                    if (!FeatureFlags.isSecondarySearchEnabled() && !FeatureFlags.isPrimarySearchEnabled()) {
                        if (FeatureFlags.isSearchFilterEnabled()) {
                            org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                            FilterEvent filterEvent = new FilterEvent();
                            filterEvent.filters = activity.filters;
                            eventBus.post(filterEvent);
                        }
                    } else {
                        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
                        FilterEvent filterEvent = new FilterEvent();
                        filterEvent.filters = SearchResponseParser.parseFilters(activity.searchResponse);
                        eventBus.post(filterEvent);
                    }
                    activity.refreshResults();
                } else {
                    // A null product list is reported as an empty last page: null items, cursor
                    // "0", count 0 and no next page.
                    callback.onLoaded(null, "0", 0, Boolean.FALSE, null, 0);
                }
            }
            catch (Exception exception) {
                Log.d("test event", exception.getLocalizedMessage());
            }
        }
    }

    public SearchFilterTask(IntegrationSearchFilterActivity integrationSearchFiltersActivity, boolean success, Object[] results, String query, ResultListener baseResultListener) {
        this.activity = integrationSearchFiltersActivity;
        this.success = success;
        this.results = results;
        this.query = query;
        this.callback = baseResultListener;
    }
}
