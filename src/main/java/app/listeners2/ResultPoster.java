/*
 * Receives a mutation result on any thread and posts a CheckoutResultRunnable to the main thread.
 * The runnable carries the result, the originating MutationRequest and the ResultCallback. invoke
 * returns Unit immediately and does not inspect the result itself.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.api.Order;
import app.api.QueryResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultPoster implements Function1 {

    public final ResultCallback callback;
    public final Order.MutationRequest tracker;

    public ResultPoster(Order.MutationRequest tracker, ResultCallback resultCallback) {
        this.tracker = tracker;
        this.callback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        QueryResult response = (QueryResult) obj;

        new Handler(Looper.getMainLooper()).post(new CheckoutResultRunnable(response, tracker, callback));

        return Unit.INSTANCE;
    }
}
