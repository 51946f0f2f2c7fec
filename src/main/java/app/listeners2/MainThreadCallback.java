package app.listeners2;

import android.os.Handler;
import android.os.Looper;

/**
 * Wraps a ResultCallback so that the result is delivered through the main looper.
 */
public final class MainThreadCallback implements ResultCallback {
    public final ResultCallback callback;

    public final String requestTag;
    public final boolean useCache;
    public final aa.o_2.fa_2 builder;
    public final aa.b_2 response;

    public MainThreadCallback(ResultCallback resultCallback, String str, boolean useCache, aa.o_2.fa_2 q_builder, aa.b_2 q_response) {
        this.callback = resultCallback;
        this.requestTag = str;
        this.useCache = useCache;
        this.builder = q_builder;
        this.response = q_response;
    }

    @Override
    public final void onResult(boolean success, Object[] data) {
        ResultCallback resultCallback = this.callback;
        String str = this.requestTag;
        boolean useCache = this.useCache;
        aa.o_2.fa_2 q_builder = this.builder;
        aa.b_2 q_response = this.response;
        // Posting means onResult returns before the wrapped callback runs. The callback always
        // runs later on the main thread, even when onResult is called from the main thread.
        new Handler(Looper.getMainLooper()).post(new BlogArticlesRunnable(success, resultCallback, data, str, useCache, q_builder, q_response));
    }
}
