package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * The answer to loading a linked item that was not cached: on the UI thread the loading dialog
 * closes, then the item opens, or the link goes on in the web view and joins the links that failed
 * so the web view keeps it next time.
 */
public abstract class LinkLoadCallback {
    public final Activity context;
    public final AlertDialog widget;
    public final String handle;
    public final boolean finishOnSuccess;
    public final ArrayList<String> failList;
    public final String url;
    public final WebView view;

    protected LinkLoadCallback(Activity context, AlertDialog widget, String handle, boolean finishOnSuccess,
                               ArrayList<String> failList, String url, WebView view) {
        this.context = context;
        this.widget = widget;
        this.handle = handle;
        this.finishOnSuccess = finishOnSuccess;
        this.failList = failList;
        this.url = url;
        this.view = view;
    }

    /** Opens the screen of the item now stored under the handle; false when there is none. */
    protected abstract boolean open();

    protected final void loaded(boolean success) {
        context.runOnUiThread(() -> {
            widget.dismiss();
            if (success && open()) {
                if (finishOnSuccess) context.finish();
            } else {
                failList.add(url);
                if (view != null) view.loadUrl(url);
            }
        });
    }
}
