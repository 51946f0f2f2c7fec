// Stands in for the maker's generated REST client's model ProductReviewResponseWrapper (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * One page of a product's reviews, with the product's review count and average rating (null with
 * no reviews).
 */
public class ProductReviewResponseWrapper {
    private Long totalCount;
    private List<ProductReview> reviews;
    private Double averageRating;

    public Long a() {
        return totalCount;
    }

    public List<ProductReview> b() {
        return reviews;
    }

    public Double getAverageRating() {
        return averageRating;
    }
}
