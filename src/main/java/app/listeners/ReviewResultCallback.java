package app.listeners;

import androidx.core.widget.d_2;

import com.belrito.base.activity.CommonReviewListActivity;
import com.belrito.base.adapter.ReviewListAdapter;

import io.swagger.client.model.ProductReview;

import app.listeners2.ResultCallback;

import app.callbacks4.ReviewRunnable;

/**
 * Result callback for a review action in {@link ReviewListAdapter}: on
 * success records the review id and updates the list on the UI thread,
 * otherwise runs the failure task on the UI thread.
 */
public final class ReviewResultCallback implements ResultCallback {

    public final ReviewListAdapter adapter;
    public final ProductReview review;
    /**
     * Passed through unchanged to the success task.
     */
    public final boolean justPosted;

    public ReviewResultCallback(
            ReviewListAdapter adapter, ProductReview review, boolean justPosted) {
        this.adapter = adapter;
        this.review = review;
        this.justPosted = justPosted;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        if (success) {
            // reviewIds is static, so the id is shared across all adapters. It is recorded on the
            // calling thread before the UI work is queued.
            ReviewListAdapter.reviewIds.add(this.review.getId());
            ((CommonReviewListActivity) this.adapter.context)
                    .runOnUiThread(new ReviewRunnable(this.adapter, this.justPosted, this.review, 1));
        } else {
            ((CommonReviewListActivity) this.adapter.context)
                    .runOnUiThread(new d_2(this.adapter, 5));
        }
    }
}
