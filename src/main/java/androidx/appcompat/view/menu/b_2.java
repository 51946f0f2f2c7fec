package androidx.appcompat.view.menu;

import android.webkit.WebResourceRequest;

/**
 * The web view clients' link test: whether the requested address holds the text.
 */
public final class b_2 {
    public static boolean c(WebResourceRequest request, String text) {
        return request.getUrl().toString().contains(text);
    }
}
