/*
 * Receives a string value and, without reading it, posts a runnable to the UI thread of the
 * activity reached through the holder.
 */
package app.callbacks4;

import android.webkit.ValueCallback;

public class WebValueCallback implements ValueCallback<String> {
    public final WebCheckoutHelper.PageClient holder;

    public WebValueCallback(WebCheckoutHelper.PageClient holder) {
        this.holder = holder;
    }

    @Override
    public void onReceiveValue(String value) {
        holder.outer.activity.runOnUiThread(new androidx.core.widget.d_2(this, 3));
    }
}
