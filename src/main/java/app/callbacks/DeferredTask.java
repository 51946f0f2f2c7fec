package app.callbacks;

import app.checkout.CartWebViewClient;

/**
 * A task posted for later on a target, by {@code kind}: 3 ends the web checkout's wait on the
 * Alipay page, so an Alipay app link may be handed to the system again.
 */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((CartWebViewClient) target).alipayOpened = false;
        }
    }
}
