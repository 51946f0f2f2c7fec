/*
 * Adapts a review request's answer for a ReviewsCountCallback, posting each outcome to the main
 * looper through a new Handler so the callback always runs on the main thread.
 */
package service;

import android.os.Handler;
import android.os.Looper;

import com.belrito.theme1.activity.ReviewsCountCallback;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * Hands a product's review count from the backend to the screen's callback, on the main thread.
 */
public class ReviewCountRequestCallback implements ApiCallback<ProductReviewResponseWrapper> {
    public final String productId;
    public final String requestId;
    public final ReviewsCountCallback callback;

    public ReviewCountRequestCallback(String productId, String requestId, ReviewsCountCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        // A null exception still reaches onError, as a null message.
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(e == null ? null : e.getMessage()));
    }

    @Override
    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map<String, List<String>> responseHeaders) {
        // A null result gives a null average, and a null average sends null for both values, so
        // result.a() is only read on a non-null result; an average of 4.5 arrives as "4.5".
        Double average = result == null ? null : result.getAverageRating();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSuccess(average == null ? null : String.valueOf(result.a()), average == null ? null : String.valueOf(average)));
    }
}
