// Stands in for the maker's generated REST client's model VoteReviewRequest (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A helpful vote for a review.
 */
public class VoteReviewRequest {
    private String reviewId;

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }
}
