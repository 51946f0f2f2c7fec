package app.alipay;

import app.checkout.CheckoutWebViewClient;

/**
 * Posted for later on the second web checkout client, by {@code kind}: 5 ends the wait on the
 * Alipay page, so an Alipay app link may be handed to the system again.
 */
public final class AlipayTimeoutRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AlipayTimeoutRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((CheckoutWebViewClient) target).alipayOpened = false;
        }
    }
}
