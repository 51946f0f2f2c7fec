/*
 * Receives a boolean result and runs a CustomizeResultRunnable on the activity's UI thread. The
 * runnable carries the stored product id, variant id and quantity, copied in as primitives when
 * this callback is built.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.checkout.FlagCallback;

public final class CustomizeResultCallback implements FlagCallback {

    public final CustomizeProductDetailActivity activity;
    public final long productId;
    public final long variantId;
    /**
     * Passed through unchanged; zero or negative values are not checked here.
     */
    public final int quantity;

    @Override
    public void onToggled(boolean result) {
        this.activity.runOnUiThread(
            new CustomizeResultRunnable(
                this.activity,
                result,
                this.productId,
                this.variantId,
                this.quantity
            )
        );
    }

    public CustomizeResultCallback(
        CustomizeProductDetailActivity activity,
        long productId,
        long variantId,
        int quantity
    ) {
        this.activity = activity;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }
}
