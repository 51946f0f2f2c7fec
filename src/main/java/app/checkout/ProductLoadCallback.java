/*
 * Passes the outcome of a linked product's finished load to the inherited loaded step, and
 * supplies open(), which looks the product up in the local store by its handle and starts its
 * detail screen when one is found.
 */
package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

import app.model.CartItem;
import io.realm.m0_2;

/** The answer to loading a linked product that was not cached (see {@link LinkLoadCallback}). */
public class ProductLoadCallback extends LinkLoadCallback implements FlagCallback {
    public ProductLoadCallback(Activity context, AlertDialog widget, String handle, boolean finishOnSuccess,
                               ArrayList<String> failList, String url, WebView view) {
        super(context, widget, handle, finishOnSuccess, failList, url, view);
    }

    @Override
    public void onToggled(boolean success) {
        loaded(success);
    }

    @Override
    protected boolean open() {
        // A null result means no stored product has this handle, so open() reports false and no
        // screen starts.
        CartItem product = CacheWriter.getProductByHandle(m0_2.V(), handle);
        if (product != null) {
            DeepLinkRouter.Navigator.startProductDetail(context, product);
        }
        return product != null;
    }
}
