// Stands in for the maker's generated REST client's model ProductReview (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A product review.
 */
public class ProductReview {
    private String id;
    private Integer rating;
    private String title;
    private String content;
    private String name;
    private Integer votes;
    private String createDate;

    public String getId() {
        return id;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }

    public String getCreateDate() {
        return createDate;
    }
}
