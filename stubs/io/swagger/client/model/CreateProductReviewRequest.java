// Stands in for the maker's generated REST client's model CreateProductReviewRequest (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A new review of a product.
 */
public class CreateProductReviewRequest {
    private String productId;
    private Integer rating;
    private String title;
    private String content;
    private String name;
    private String email;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
