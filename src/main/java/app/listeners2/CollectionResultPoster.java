/*
 * Holds the context of a collection query so that a later ResultCallback answer can be finished on
 * the main thread with that context.
 */
package app.listeners2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.checkout.ResultListener;
import app.graphql.Order;
import app.model.SortOptions;

public final class CollectionResultPoster implements ResultCallback {
    public final io.realm.w0_2 realm;
    public final Order.CollectionQuery collectionQuery;
    public final Activity activity;
    public final List list;
    public final SortOptions sortOrder;
    public final ResultListener listener;

    public CollectionResultPoster(io.realm.w0_2 realm, Order.CollectionQuery collectionQuery, Activity activity, List list, SortOptions sortOrder, ResultListener listener) {
        this.realm = realm;
        this.collectionQuery = collectionQuery;
        this.activity = activity;
        this.list = list;
        this.sortOrder = sortOrder;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // Each call posts one CollectionResultRunnable on the main looper, carrying the new
        // success flag and results plus the six stored fields. Nothing is processed on the calling
        // thread.
        new Handler(Looper.getMainLooper()).post(new CollectionResultRunnable(success, results, realm, collectionQuery, activity, list, sortOrder, listener));
    }
}
