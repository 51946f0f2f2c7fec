/*
 * Receives the AppsFlyer OneLink result for a cart item and posts a ShareTask with the link, the
 * item, the context and the constant 1 to the main thread.
 */
package app.checkout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.CreateOneLinkHttpTask;

import model.CartItem;
import sharing.ShareTask;

public class ShareLinkResponseListener implements CreateOneLinkHttpTask.ResponseListener {
    public final CartItem item;
    public final Context context;

    public ShareLinkResponseListener(CartItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onResponse(final String linkr) {
        new Handler(Looper.getMainLooper()).post(new ShareTask(linkr, item, context, 1));
    }

    @Override
    public void onResponseError(String error) {
    }
}
