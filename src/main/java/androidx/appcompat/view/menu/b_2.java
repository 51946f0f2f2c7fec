package androidx.appcompat.view.menu;

import android.webkit.WebResourceRequest;

/**
 * The app's web view link test under the short name the web view clients call.
 */
public final class b_2 {
    /** Whether the requested address contains the text. */
    public static boolean c(WebResourceRequest request, String part) {
        return request.getUrl().toString().contains(part);
    }
}
