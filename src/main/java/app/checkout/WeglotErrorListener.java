/*
 * Volley error listener that reports the failed request with its params and tag, then signals
 * failure to the callback.
 */
package app.checkout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;

public final class WeglotErrorListener implements Response.ErrorListener {
    public final JSONObject params;
    public final String requestTag;
    public final ResultCallback callback;

    public final void onErrorResponse(VolleyError volleyError) {
        CheckoutErrorReporterKt.reportInvalidResponse(params, volleyError, "Weglot", requestTag, null);
        // With no further arguments, the callback receives false and an empty results array; the
        // stack trace is printed after reporting.
        callback.onResult(false);
        volleyError.printStackTrace();
    }

    public WeglotErrorListener(JSONObject params, String requestTag, ResultCallback callback) {
        this.params = params;
        this.requestTag = requestTag;
        this.callback = callback;
    }
}
