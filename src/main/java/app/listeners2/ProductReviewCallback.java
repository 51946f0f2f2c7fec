/*
 * Receives the outcome of a request that creates a product review. On failure it reports the
 * request, the exception and the request tag through CheckoutErrorReporterKt and gives the
 * callback false. On success it converts the product id through AppUtils. For each analytics
 * integration enabled in FeatureFlags, it records a review_create event: through EventTracker,
 * through an Adjust event and through a Branch event built around a universal object. Only after
 * all that does the callback get true.
 */
package app.listeners2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.checkout.AnalyticsEvents;
import app.checkout.AnalyticsManager;
import app.checkout.AppUtils;
import config.FeatureFlags;
import tracking.EventTracker;

public class ProductReviewCallback implements ApiCallback {

    public final CreateProductReviewRequest request;

    public final String productId;
    public final String requestTag;
    public final ResultCallback callback;

    public ProductReviewCallback(
            CreateProductReviewRequest createProductReviewRequest,
            String requestTag,
            ResultCallback resultCallback,
            String productId) {
        this.request = createProductReviewRequest;
        this.requestTag = requestTag;
        this.callback = resultCallback;
        this.productId = productId;
    }

    @Override
    public void onFailure(ApiException apiException, int statusCode, Map map) {
        CheckoutErrorReporterKt.reportInvalidResponse(this.request, apiException, "Shopney", "/api/integration/productReview", this.requestTag);
        this.callback.onResult(false);
    }

    /**
     * Upload and download progress are ignored.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map map) {
        AnalyticsEvents.getInstance();
        String productId = this.productId;
        AnalyticsManager.getInstance();
        String eventProductId = AppUtils.toShopifyId(productId);
        if (FeatureFlags.isEventTrackerEnabled()) {
            HashMap params = c.a_2.a("entity", "product", "id", eventProductId);
            EventTracker.getInstance().logEvent("review_create", params);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        String adjustProductId = AppUtils.toShopifyId(productId);
        // The Adjust event is sent only when adjustTokens is present. It uses the token stored
        // under order_viewed, and id, action and entity are each added both as a callback
        // parameter and as a partner parameter.
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            AdjustEvent event = new AdjustEvent(adjustManager.adjustTokens.get("order_viewed"));
            event.addCallbackParameter("id", adjustProductId);
            event.addPartnerParameter("id", adjustProductId);
            event.addCallbackParameter("action", "review_create");
            event.addPartnerParameter("action", "review_create");
            event.addCallbackParameter("entity", "product");
            event.addPartnerParameter("entity", "product");
            Adjust.trackEvent(event);
        }
        AnalyticsManager.getInstance();
        String branchProductId = AppUtils.toShopifyId(productId);
        if (FeatureFlags.isBranchEnabled()) {
            // The Branch object takes the converted id as its canonical identifier and as its
            // productId metadata, and is set to public indexing both remotely and locally. It is
            // then added to the event's f list before c is called with the application context.
            BranchUniversalObject object = new BranchUniversalObject();
            object.setCanonicalIdentifier(branchProductId);
            object.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            ContentMetadata metadata = new ContentMetadata();
            metadata.addCustomMetadata("productId", branchProductId);
            object.setContentMetadata(metadata);
            la.d_2 branchEvent = new la.d_2(la.a_2.RATE);
            BranchUniversalObject[] objects = {object};
            Collections.addAll(branchEvent.f, objects);
            branchEvent.c(BelritoApplication.instance.getApplicationContext());
        }
        // The callback is called only after the analytics steps, so an exception in any of them
        // prevents this call.
        this.callback.onResult(true);
    }
}
