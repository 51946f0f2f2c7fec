package app.callbacks4;

import android.webkit.ValueCallback;

import com.belrito.base.activity.CommonPickUpActivity;

/**
 * Hears that the pick-up page's radio of the chosen location was clicked, and presses the page's
 * continue button so the web checkout goes on with that location.
 */
public class PickUpScriptCallback implements ValueCallback<String> {

    public final CommonPickUpActivity activity;

    public PickUpScriptCallback(CommonPickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        activity.webView.evaluateJavascript("document.querySelector('#continue_button').click()", null);
    }
}
