/*
 * Holds two objects that are read as a gu and a String passed to gu.a, as an event time and a
 * String forwarded to a0, or as a search activity and a wrapped ResultListener. When search
 * results load, onLoaded records a search analytics event, passes the page on to the wrapped
 * listener, and updates the activity's item-count label.
 */
package app.callbacks3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.uxcam.internals.gu;

import java.util.List;

import app.checkout.AnalyticsEvents;
import app.checkout.ResultListener;
import playerevents.ListenerRegistry;
import res.StringRes;

public final class SearchFilterCallback implements ListenerRegistry.Event, ResultListener, gu.ab_2 {
    public final Object first;
    public final Object second;

    public SearchFilterCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(String value) {
        gu.a((gu) this.first, (String) this.second, value);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).a0((AnalyticsListener.a_2) this.first, (String) this.second);
    }

    @Override
    public final void onLoaded(List items, String nextCursor, Integer count, Boolean hasMore, List filters, int total) {
        CommonSearchFilterActivity activity = (CommonSearchFilterActivity) this.first;
        ResultListener resultListener = (ResultListener) this.second;
        // The tracked count is the size of this page's list, or 0 when the list is null.
        AnalyticsEvents.getInstance().trackProductSearch(activity.searchQuery, items != null ? items.size() : 0);
        // The incoming count is ignored and recomputed from the list, so 12 items forward 12 and a
        // null list forwards 0; every other argument passes through unchanged.
        resultListener.onLoaded(items, nextCursor, Integer.valueOf(items != null ? items.size() : 0), hasMore, filters, total);
        // The label uses total, not the list size, so a total of 40 shows 40 followed by a space
        // and the items text.
        activity.itemCountText.setText(total + " " + activity.getString(StringRes.search_filter_text_items));
    }
}
