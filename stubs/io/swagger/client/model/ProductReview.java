// Stands in for the maker's generated REST client's model ProductReview (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A product review.
 */
public class ProductReview {
    private String id;

    public String getId() {
        return id;
    }
}
