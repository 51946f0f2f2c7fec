/*
 * Turns a Volley error of the delivery options request into a report for the getDeliveryOptions
 * call, then lets the waiting caller go on.
 */
package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;

/**
 * A failed delivery options request: reported, and the callback hears false.
 */
public final class DeliveryErrorListener implements Response.ErrorListener {
    public final ResultCallback callback;

    public DeliveryErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error goes in as its String.valueOf text, which is "null" when no error object came.
        CheckoutErrorReporterKt.reportInvalidResponse("", String.valueOf(error), "Shopify", "getDeliveryOptions", null);
        callback.onComplete(false);
    }
}
