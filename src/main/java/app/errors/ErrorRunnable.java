package app.errors;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;
import io.swagger.client.ApiException;

/**
 * A failed backend request's end on the UI thread; kind 1 is a product's rich text: the failure is
 * reported with the product id and handle, and the callback gets false.
 */
public final class ErrorRunnable implements Runnable {
    public final String productId;
    public final ApiException error;
    public final String handle;
    public final ResultCallback callback;
    public final int kind;

    public ErrorRunnable(String productId, ApiException error, String handle, ResultCallback callback, int kind) {
        this.productId = productId;
        this.error = error;
        this.handle = handle;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CheckoutErrorReporterKt.reportInvalidResponse("productId:" + productId + ", handle:" + handle, error,
                    "Shopney", "/api/integration/pdpRichText", null);
            callback.onResult(false);
        }
    }
}
