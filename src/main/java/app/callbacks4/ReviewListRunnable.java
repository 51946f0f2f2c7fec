package app.callbacks4;

import com.belrito.base.activity.CommonReviewListActivity;

/**
 * The reviews list's work on the UI thread; kind 0 ends a load (its progress hides).
 */
public final class ReviewListRunnable implements Runnable {
    public final CommonReviewListActivity activity;
    public final int kind;

    public ReviewListRunnable(CommonReviewListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.hideLoading();
        }
    }
}
