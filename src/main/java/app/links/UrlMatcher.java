package app.links;

import android.webkit.WebResourceRequest;

import java.util.List;

/**
 * {@link web.UrlMatcher} under the name the web checkout client uses.
 */
public final class UrlMatcher {
    public static boolean containsUrl(WebResourceRequest request, List<String> urls) {
        return web.UrlMatcher.matches(request, urls);
    }
}
