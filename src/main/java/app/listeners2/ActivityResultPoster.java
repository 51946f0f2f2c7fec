/*
 * Holds the context of an order request so that a later ResultCallback answer can be finished on
 * the main thread with that context.
 */
package app.listeners2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.checkout.ResultListener;
import app.graphql.Order;
import app.model.SortOptions;

public final class ActivityResultPoster implements ResultCallback {
    public final io.realm.w0_2 realm;
    public final Order.Request request;
    public final Activity activity;
    public final String token;
    public final ResultListener listener;
    public final SortOptions config;
    public final ArrayList items;

    public ActivityResultPoster(io.realm.w0_2 realm, Order.Request request, Activity activity, String token, ResultListener listener, SortOptions config, ArrayList items) {
        this.realm = realm;
        this.request = request;
        this.activity = activity;
        this.token = token;
        this.listener = listener;
        this.config = config;
        this.items = items;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        // A Handler bound to the main looper is made on each call, so onResult may be called from
        // any thread. The success flag, the results array and every stored field go unchanged to
        // ActivityResultRunnable, which runs later on the main thread.
        new Handler(Looper.getMainLooper()).post(new ActivityResultRunnable(success, results, realm, request, activity, token, listener, config, items));
    }
}
