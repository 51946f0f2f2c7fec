/*
 * Handles a loaded page of reviews and keeps requesting more until up to ten are filled.
 */
package app.callbacks4;

import com.belrito.base.activity.CommonReviewListActivity;

import app.listeners2.ResultCallback;

import io.swagger.client.model.ProductReviewResponseWrapper;

public final class ReviewListLoadCallback implements ResultCallback {

	public final CommonReviewListActivity activity;
	public final int page;

	public ReviewListLoadCallback(CommonReviewListActivity activity,
			int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onResult(boolean success, Object[] rest) {
		// ReviewListRunnable with mode 0 is posted on every result, success or not.
		activity.runOnUiThread(new ReviewListRunnable(activity, 0));
		if (success) {
			activity.currentPage++;
			activity.totalCount = ((ProductReviewResponseWrapper) rest[0]).a();
			activity.runOnUiThread(new ActivityResultRunnable(activity, rest, 1));
			// page is added to this batch's size. Example: totalCount 25 and offset 20 give
			// remaining 5; 3 loaded is below 5, so loadReviews runs with the already incremented
			// page and 3. With remaining 30 and 10 loaded, the limit of 10 stops it.
			int loaded = ((ProductReviewResponseWrapper) rest[0]).b().size() + page;
			long remaining = activity.totalCount - activity.offset;
			// keep loading until a page of at most ten is filled
			if (loaded < (remaining > 9L ? 10L : remaining)) {
				activity.loadReviews(activity.currentPage, loaded);
			}
		}
	}
}
