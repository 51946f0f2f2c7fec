package app.callbacks4;

import com.belrito.base.activity.CommonFiltersActivity;

import java.util.List;

import app.checkout.BooleanCallback;

/**
 * A loaded page reaches the filter screen on its UI thread: the screen's callback learns whether
 * the page came (items may be null when it failed).
 */
public final class FilterResultTask implements Runnable {
    public final CommonFiltersActivity activity;
    public final List items;
    public final List filters;
    public final int index;
    public final String cursor;
    public final Boolean hasMore;
    public final BooleanCallback callback;

    public FilterResultTask(CommonFiltersActivity activity, List items, List filters, int index, String cursor, Boolean hasMore,
                            BooleanCallback callback) {
        this.activity = activity;
        this.items = items;
        this.filters = filters;
        this.index = index;
        this.cursor = cursor;
        this.hasMore = hasMore;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFinished(items != null);
    }
}
