package productpage;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Shows the recommended products on the product screen, on its UI thread.
 */
public class RecommendedProductsHandler {
    public final Theme1ProductDetailActivity activity;

    public RecommendedProductsHandler(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean success, Object[] args) {
        // TODO [product]: post app.callbacks4.ActivityTaskRunnable (it needs CommonBasketActivity.onUserInfoLoaded and ids.ResourceIds)
    }
}
