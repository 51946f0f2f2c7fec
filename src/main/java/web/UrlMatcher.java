package web;

import android.webkit.WebResourceRequest;

import java.util.List;

/**
 * Tells whether a web view request is for one of a screen's own addresses.
 */
public final class UrlMatcher {
    public static boolean matches(WebResourceRequest request, List<String> urls) {
        return urls != null && urls.contains(request.getUrl().toString());
    }
}
