/*
 * Handles one page of product reviews from the review API and maps it onto a ResultCallback: true
 * with the response wrapper, or false with no data. The product id, page and sort key are used
 * only to describe the request in error reports, and the progress callbacks do nothing.
 */
package app.listeners2;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;

import java.util.Map;

public class ProductReviewPageCallback implements ApiCallback<ProductReviewResponseWrapper> {
    public final String shopifyProductId;
    public final int page;
    public final app.model.SortKey sortKey;
    public final String logTag;
    public final ResultCallback callback;

    public ProductReviewPageCallback(String shopifyProductId, int page, app.model.SortKey sortKey, String logTag, ResultCallback callback) {
        this.shopifyProductId = shopifyProductId;
        this.page = page;
        this.sortKey = sortKey;
        this.logTag = logTag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map map) {
        // The report context is one string built with no separators after the labels. For product
        // 42, page 2 and sort key K it reads "shopifyProductId:42, page2,sortKey" followed by K's
        // toString text.
        CheckoutErrorReporterKt.reportInvalidResponse(android.support.v4.media.StringBuilders.of("shopifyProductId:")
                .append(shopifyProductId)
                .append(", page")
                .append(page)
                .append(",sortKey")
                .append(sortKey)
                .toString(), e, "AcmeCommerce", "/api/integration/productReviewPaginated", logTag);

        callback.onResult(false);

    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onSuccess(ProductReviewResponseWrapper productReviewResponseWrapper, int statusCode, Map map) {
        if (productReviewResponseWrapper != null) {
            callback.onResult(true, productReviewResponseWrapper);
        } else {
            callback.onResult(false);
        }
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {

    }
}
