package app.orders;

import android.os.Handler;
import android.os.Looper;

import app.checkout.CheckoutWebViewClient;
import app.listeners2.ResultCallback2;

/**
 * The second web checkout client's order query: a completed checkout goes on, on the main thread,
 * as the thank-you page does.
 */
public final class OrderQueryCallback implements ResultCallback2 {
    public final CheckoutWebViewClient client;

    public OrderQueryCallback(CheckoutWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        if (success) {
            new Handler(Looper.getMainLooper()).post(client::showLoadingDelayed);
        }
    }
}
