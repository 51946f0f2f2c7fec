package app.callbacks4;

import com.belrito.base.activity.CommonReviewListActivity;

import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * Hands a finished request's answer to its screen on the UI thread; kind 1 is a page of the
 * reviews list.
 */
public final class ActivityResultRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public ActivityResultRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((CommonReviewListActivity) target).showReviews((ProductReviewResponseWrapper) results[0]);
        }
    }
}
