/*
 * Holds two objects that are read either as an event time and a t_2 value forwarded to an
 * AnalyticsListener, or as a filters fragment and an AtomicReference holding a category id. When
 * the categories finish loading successfully, onFinished resolves the activity's selected category
 * to an id, stores it in the shared reference, and requests filters for that id.
 */
package app.callbacks3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import java.util.concurrent.atomic.AtomicReference;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.BooleanCallback;
import io.realm.m0_2;
import listeners.FilterRequests;
import models.CategoryModel;
import playerevents.ListenerRegistry;

public final class FilterCategoriesCallback implements ListenerRegistry.Event, BooleanCallback {
    public final Object first;
    public final Object second;

    public FilterCategoriesCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        ((AnalyticsListener) listener).r(eventTime, (com.google.android.exoplayer2.t_2) this.second);
    }

    @Override
    public final void onFinished(boolean success) {
        FilterCategoriesFragment fragment = (FilterCategoriesFragment) this.first;
        AtomicReference categoryIdReference = (AtomicReference) this.second;
        // On failure nothing happens: no filters are loaded and the reference keeps its value.
        if (success) {
            CategoryModel category = AppConfig.findCategory(m0_2.V(),
                    AppUtils.toCategoryKey(((CommonFiltersActivity) fragment.getActivity()).selectedCategory));
            // If no category matches, the reference keeps whatever id it already held, and that
            // earlier value is used for the load below.
            if (category != null) {
                categoryIdReference.set(category.getCategoryId());
            }
            // Filters are requested with the category id, the activity's current filter values, 0
            // and its sort value. The fragment's activity must be a CommonFiltersActivity for
            // these casts to succeed.
            fragment.loadFilters(FilterRequests.build((String) categoryIdReference.get(),
                    ((CommonFiltersActivity) fragment.getActivity()).filterValues, 0,
                    ((CommonFiltersActivity) fragment.getActivity()).sortValue));
        }
    }
}
