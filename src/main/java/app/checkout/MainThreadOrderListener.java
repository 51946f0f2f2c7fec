/*
 * Switches a product-collection result onto the main thread, where one collection is cached
 * through CacheWriter and then forwarded to the delegate.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback;
import model.ProductCollection;

public class MainThreadOrderListener implements ResultCallback {
    public final ResultCallback delegate;
    public final ProductCollection order;

    public MainThreadOrderListener(ResultCallback delegate, ProductCollection order) {
        this.delegate = delegate;
        this.order = order;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Failure is not passed on: the stored order is cached and sent with true instead,
                // so the delegate cannot tell a fresh result from the fallback.
                if(result) {
                    CacheWriter.saveProductCollection((ProductCollection) objects[0]);
                    delegate.onResult(true, objects[0]);
                } else {
                    CacheWriter.saveProductCollection(order);
                    delegate.onResult(true, order);
                }
            }
        });
    }
}
