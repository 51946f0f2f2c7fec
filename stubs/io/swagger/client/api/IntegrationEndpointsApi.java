// Stands in for the maker's generated REST client's IntegrationEndpointsApi (io.swagger.client), which cannot be had.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.PdpRichTextResponseDto;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.VoteReviewRequest;

import java.util.List;

public class IntegrationEndpointsApi {
    public final ApiClient a;
    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.a = apiClient;
        this.apiClient = apiClient;
    }

    /** POST /api/integration/mobileZakekeEnableById: enables product customizing for a product. */
    public void d(ProductToEnableByIdDto body, ApiCallback<? super Void> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/integration/mobileZakekeEnableById", null, body, null, callback);
    }

    /** GET /api/integration/productReviewSort: the review sort keys the store offers. */
    public void f(ApiCallback<? super List<String>> callback) throws ApiException {
        a.call("GET", "/api/integration/productReviewSort", null, null, new TypeToken<List<String>>() {}.getType(), callback);
    }

    /** POST /api/integration/productReview: adds a review to a product. */
    public void createProductReviewAsync(CreateProductReviewRequest body, ApiCallback<? super ProductReview> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/integration/productReview", null, body, ProductReview.class, callback);
    }

    /** GET /api/integration/productReviewPaginated: one page of a product's reviews, in the given order. */
    public void getProductReviewsPaginatedAsync(String productId, int page, String sortKey,
                                                ApiCallback<? super ProductReviewResponseWrapper> callback) throws ApiException {
        ApiClient.require(productId, "productId");
        a.call("GET", "/api/integration/productReviewPaginated",
                ApiClient.query("productId", productId, "page", String.valueOf(page), "sortKey", sortKey),
                null, ProductReviewResponseWrapper.class, callback);
    }

    /** POST /api/integration/productReviewVoteUp: counts one more helpful vote for a review. */
    public void voteUpProductReviewAsync(VoteReviewRequest body, ApiCallback<? super Void> callback) throws ApiException {
        ApiClient.require(body, "body");
        a.call("POST", "/api/integration/productReviewVoteUp", null, body, null, callback);
    }

    /** GET /api/integration/pdpRichText: the rich text shown on a product's page. */
    public void getPdpRichTextAsync(String productId, String handle, ApiCallback<? super PdpRichTextResponseDto> callback) throws ApiException {
        ApiClient.require(productId, "productId");
        a.call("GET", "/api/integration/pdpRichText", ApiClient.query("productId", productId, "handle", handle),
                null, PdpRichTextResponseDto.class, callback);
    }

    /** The review count and average rating of a product, as its first page of reviews gives them. */
    public void getReviewCountAsync(String productId, ApiCallback<? super ProductReviewResponseWrapper> callback) throws ApiException {
        getProductReviewsPaginatedAsync(productId, 0, "NEWEST", callback);
    }
}
