package app.listeners2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.List;
import java.util.Map;

/**
 * Handles the review sort list request. Success hands the sort list on; failure reports the error
 * with the request id and hands on the error and its status.
 */
public final class ReviewSortCallback implements ApiCallback<List<String>> {
    public final String requestIdentifier;
    public final ResultCallback callback;

    public ReviewSortCallback(String requestIdentifier, ResultCallback callback) {
        this.requestIdentifier = requestIdentifier;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        CheckoutErrorReporterKt.reportInvalidResponse("", e, "Shopney", "/api/integration/productReviewSort", requestIdentifier);
        callback.onComplete(false, e, statusCode);
    }

    @Override
    public void onSuccess(List<String> result, int statusCode, Map<String, List<String>> responseHeaders) {
        callback.onComplete(true, result);
    }
}
