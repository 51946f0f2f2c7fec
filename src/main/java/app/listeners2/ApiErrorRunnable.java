package app.listeners2;

import io.swagger.client.ApiException;

import app.checkout.AppUtils;

/**
 * The initial-data request failed: the failure is reported with its request id, the request is
 * retried once, and after that the cached initial data is restored by InitialDataRunnable.
 */
public final class ApiErrorRunnable implements Runnable {
    public final ApiResponseHandler handler;
    public final ApiException error;
    public final String requestIdentifier;
    public final int statusCode;

    public ApiErrorRunnable(ApiResponseHandler handler, ApiException error, String requestIdentifier, int statusCode) {
        this.handler = handler;
        this.error = error;
        this.requestIdentifier = requestIdentifier;
        this.statusCode = statusCode;
    }

    @Override
    public void run() {
        AppBootstrap bootstrap = handler.bootstrap;
        CheckoutErrorReporterKt.reportInvalidResponse("lang:" + AppUtils.getLanguage(), error, "StoreApp",
                "/api/config/initial-data", requestIdentifier);
        if (bootstrap.tryIncrementRetry("initialData")) {
            AppBootstrap.fetchInitialData(bootstrap, statusCode);
        } else {
            new InitialDataRunnable(bootstrap, error, statusCode).run();
        }
    }
}
