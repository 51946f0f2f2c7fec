package productpage;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.callbacks4.ActivityTaskRunnable;

/**
 * Shows the recommended products on the product screen, on its UI thread.
 */
public class RecommendedProductsHandler {
    public final Theme1ProductDetailActivity activity;

    public RecommendedProductsHandler(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean success, Object[] args) {
        activity.runOnUiThread(new ActivityTaskRunnable(activity, success, args));
    }
}
