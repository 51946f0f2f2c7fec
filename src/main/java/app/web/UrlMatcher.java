package app.web;

import android.webkit.WebResourceRequest;

import java.util.List;

/**
 * {@link web.UrlMatcher} under the name the second web checkout client uses.
 */
public final class UrlMatcher {
    public static boolean matches(WebResourceRequest request, List<String> urls) {
        return web.UrlMatcher.matches(request, urls);
    }
}
