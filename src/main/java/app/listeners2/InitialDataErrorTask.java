/*
 * Runs after the initial-data API call fails. It logs the failure and tells the callback it
 * failed.
 */
package app.listeners2;

import io.swagger.client.ApiException;

public final class InitialDataErrorTask implements Runnable {
    public final ApiException error;
    public final String message;
    public final ResultCallback callback;

    public InitialDataErrorTask(ApiException error, String message, ResultCallback callback) {
        this.error = error;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        ApiException error = this.error;
        String message = this.message;
        ResultCallback callback = this.callback;
        // No request object is kept, so the request argument logged is an empty string. The
        // callback gets false with no message.
        CheckoutErrorReporterKt.reportInvalidResponse("", error, "Shopney", "/api/config/initial-data", message);
        callback.onResult(false);
    }
}
