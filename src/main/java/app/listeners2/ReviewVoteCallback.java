/*
 * Maps the bodiless response of a review vote call onto a ResultCallback. Success gives true;
 * failure is first reported with the vote request and the review id, then gives false. The
 * progress callbacks do nothing.
 */
package app.listeners2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VoteReviewRequest;

import java.util.Map;

public class ReviewVoteCallback implements ApiCallback<Void> {
    public final VoteReviewRequest request;
    public final String reviewId;
    public final ResultCallback callback;

    public ReviewVoteCallback(VoteReviewRequest request, String reviewId, ResultCallback callback) {
        this.request = request;
        this.reviewId = reviewId;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map map) {
        CheckoutErrorReporterKt.reportInvalidResponse(request,
                e, "AcmeCommerce", "/api/integration/productReviewVoteUp", reviewId);

        callback.onResult(false);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onSuccess(Void ignored, int statusCode, Map map) {
        // Success depends only on the call completing; the status code is not checked here.
        callback.onResult(true);
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {

    }
}
