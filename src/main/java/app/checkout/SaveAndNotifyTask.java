/*
 * Writes a product collection through CacheWriter, then reports the same collection to the
 * callback as a successful result.
 */
package app.checkout;

import app.listeners2.ResultCallback;
import app.model.ProductCollection;

public class SaveAndNotifyTask implements Runnable {
    public final ProductCollection products;
    public final ResultCallback callback;

    public SaveAndNotifyTask(ProductCollection products, ResultCallback callback) {
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Saving comes first, so the callback runs only after the save returns; if the save
        // throws, the callback is never called.
        CacheWriter.save(products);
        callback.onResult(true, products);
    }
}
