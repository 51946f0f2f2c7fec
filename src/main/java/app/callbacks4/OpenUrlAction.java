package app.callbacks4;

import com.belrito.BelritoApplication;

import app.checkout.AppUtils;

/**
 * A dialog button's action that opens an address in the browser: a store listing (kind 0 and 2)
 * or, for kind 1, the shop's website at the domain given.
 */
public class OpenUrlAction implements Runnable {
    public final String url;
    public final int kind;

    public OpenUrlAction(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.openUrl(BelritoApplication.instance, kind == 1 ? "https://" + url : url);
    }
}
