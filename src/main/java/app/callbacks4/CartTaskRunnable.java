package app.callbacks4;

import com.belrito.base.activity.CommonWebCheckoutActivity;

import app.checkout.CheckoutWebViewClient;

/**
 * A task on the second web checkout client, by {@code kind}: 4 finishes the placed order.
 */
public final class CartTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CartTaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            CommonWebCheckoutActivity.finishOrder(((CheckoutWebViewClient) target).activity);
        }
    }
}
