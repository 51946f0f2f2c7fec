/*
 * Caches a cart item and forwards it on whatever thread runs it: the first result object on
 * success, otherwise the fallback order.
 */
package app.checkout;

import app.listeners2.ResultCallback;
import model.CartItem;

public final class MainThreadResultRunnable implements Runnable {
    public final boolean success;

    public final Object[] results;

    public final ResultCallback listener;

    public final CartItem order;

    @Override
    public final void run() {
        // On success, results must hold a CartItem at index 0 or the cast fails. Both paths report
        // true, so the listener never sees failure.
        if (this.success) {
            CacheWriter.saveCartItem((CartItem) this.results[0]);
            this.listener.onResult(true, this.results[0]);
            return;
        }
        CacheWriter.saveCartItem(this.order);
        this.listener.onResult(true, this.order);
    }

    public MainThreadResultRunnable(boolean success, Object[] results, ResultCallback listener,
                             CartItem order) {
        this.success = success;
        this.results = results;
        this.listener = listener;
        this.order = order;
    }
}
