/*
 * Moves a result onto the main thread. onResult posts a BlogArticlesRunnable to a Handler on the
 * main Looper, carrying the outcome, the data and every stored field. onResult returns at once, so
 * whatever the runnable does happens later, on the main thread.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadCallback implements ResultCallback {
    public final ResultCallback callback;

    public final String requestTag;
    public final boolean useCache;
    public final aa.o_2.fa_2 builder;
    public final aa.b_2 response;

    public MainThreadCallback(ResultCallback resultCallback, String requestTag, boolean useCache, aa.o_2.fa_2 builder, aa.b_2 response) {
        this.callback = resultCallback;
        this.requestTag = requestTag;
        this.useCache = useCache;
        this.builder = builder;
        this.response = response;
    }

    @Override
    public final void onResult(boolean success, Object[] data) {
        new Handler(Looper.getMainLooper()).post(new BlogArticlesRunnable(success, callback, data, requestTag, useCache, builder, response));
    }
}
