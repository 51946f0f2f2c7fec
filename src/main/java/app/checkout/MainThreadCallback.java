/*
 * ResultCallback that moves each result onto the main thread by posting a BatchResultRunnable that
 * carries the success flag, results, delegate and errorHandler.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback;
import app.model.BlogArticle;

public class MainThreadCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final BlogArticle errorHandler;
    
    public MainThreadCallback(ResultCallback delegate, BlogArticle errorHandler) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // A new main-looper Handler is made per call, so delivery is asynchronous even when
        // onResult already runs on the main thread.
        final Handler handler = new Handler(android.os.Looper.getMainLooper());
        handler.post(new BatchResultRunnable(
                success,
                results,
                delegate, errorHandler
        ));
    }
}
