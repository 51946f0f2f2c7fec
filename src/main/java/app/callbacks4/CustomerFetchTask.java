package app.callbacks4;

import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;

/**
 * Runs once the storefront client is set up (kind 1): fetches the customer of the token.
 */
public final class CustomerFetchTask implements Runnable {
    public final String token;
    public final ResultCallback2 callback;
    public final int kind;

    public CustomerFetchTask(String token, ResultCallback2 callback, int kind) {
        this.token = token;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ShopifyCheckoutApi.fetchCustomer(token, callback);
    }
}
