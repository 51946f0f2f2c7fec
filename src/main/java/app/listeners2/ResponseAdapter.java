package app.listeners2;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.util.builder.LineItemFields;

/**
 * The current checkout queried again: it becomes the current one, and the callback hears on the
 * main thread, with the shipping rates offered for it (empty before it has an address) and the
 * checkout.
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
        LineItemFields rates = (LineItemFields) checkout.get("availableShippingRates");
        List<?> options = rates == null || rates.get("shippingRates") == null ? new ArrayList<>() : (List<?>) rates.get("shippingRates");
        new Handler(context.getMainLooper()).post(() -> callback.onResult(true, options, checkout));
    }

    @Override
    protected void onFailure(String message) {
        new Handler(context.getMainLooper()).post(() -> callback.onResult(false, message));
    }
}
