package app.callbacks4;

import com.belrito.base.adapter.ReviewListAdapter;

import io.swagger.client.model.ProductReview;

/**
 * A review action's success on the UI thread; kind 1 is a counted vote: the review's count goes up
 * by one and the list redraws (its button is then off, the review being among the voted ones).
 */
public final class ReviewRunnable implements Runnable {
    public final ReviewListAdapter adapter;
    public final boolean justPosted;
    public final ProductReview review;
    public final int kind;

    public ReviewRunnable(ReviewListAdapter adapter, boolean justPosted, ProductReview review, int kind) {
        this.adapter = adapter;
        this.justPosted = justPosted;
        this.review = review;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            review.setVotes((review.getVotes() == null ? 0 : review.getVotes()) + 1);
            adapter.notifyDataSetChanged();
        }
    }
}
