package androidx.appcompat.view.menu;

import android.webkit.WebResourceRequest;

/**
 * The web view clients' link test: whether the requested address holds the text.
 */
public final class RequestUrl {
    public static boolean contains(WebResourceRequest request, String text) {
        return request.getUrl().toString().contains(text);
    }
}
