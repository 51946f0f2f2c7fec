/*
 * Opens the system file picker when a WebView page asks for files, launching it from the Fragment
 * or Activity given as host with request code 100. The WebView's callback is kept in a public
 * field until it is answered.
 */
package app.checkout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class FileChooserChromeClient extends WebChromeClient {
    public final Object host;

    public FileChooserChromeClient(final Object host) {
        this.host = host;
    }

    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // WebView expects every callback to be answered, so a still-pending one is cancelled with
        // null before the new one replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, 100);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, 100);
            }
        } catch (ActivityNotFoundException e) {
            // Returning false tells WebView no picker was shown, so the callback is dropped rather
            // than left pending.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }

}
