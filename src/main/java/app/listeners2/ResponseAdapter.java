package app.listeners2;

import android.content.Context;
import android.os.Handler;

import app.util.builder.LineItemFields;

/**
 * The current checkout queried again: it becomes the current one, and the callback hears on the
 * main thread.
 */
public final class ResponseAdapter extends GraphAnswerCallback {
    public final ResultCallback2 callback;
    public final Context context;

    public ResponseAdapter(ResultCallback2 callback, Context context) {
        super("", "getCheckout");
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onData(Object answer, LineItemFields data) {
        app.graph.Order.Checkout checkout = (app.graph.Order.Checkout) data.get("node");
        if (checkout == null) {
            onFailure(null);
            return;
        }
        com.belrito.BelritoApplication.instance.setCheckout(checkout);
        new Handler(context.getMainLooper()).post(() -> callback.onResult(true, checkout));
    }

    @Override
    protected void onFailure(String message) {
        new Handler(context.getMainLooper()).post(() -> callback.onResult(false, message));
    }
}
