/*
 * Wraps every WebViewClient the view is given in an inner TrackingClient that forwards each call
 * to that client first and then tells the page listener, if one is set.
 */
package web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that tells one listener when a page starts, fails or finishes loading.
 */
public class TrackedWebView extends WebView {

    public interface PageListener {
        void onPageStarted(TrackedWebView webView);

        void onPageFailed(TrackedWebView webView);

        void onPageFinished(TrackedWebView webView);
    }

    /**
     * May be null or changed at any time; the inner client reads it on every call.
     */
    public PageListener pageListener;

    public TrackedWebView(Context context) {
        this(context, null);
    }

    public TrackedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used so the override below does not wrap this client again, which would tell
        // the listener twice per event.
        super.setWebViewClient(new TrackingClient(null));
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    /** A client set from outside still gets every call; the listener is told after it. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Replaces the previous wrapper, so only the latest outside client receives calls; passing
        // null keeps tracking with no delegate.
        super.setWebViewClient(new TrackingClient(client));
    }

    public class TrackingClient extends WebViewClient {
        public final WebViewClient delegate;

        public TrackingClient(WebViewClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // With no delegate this returns false, so the web view loads the address itself.
            return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (delegate != null) delegate.onPageStarted(view, url, favicon);
            if (pageListener != null) pageListener.onPageStarted(TrackedWebView.this);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (delegate != null) delegate.onReceivedError(view, request, error);
            // Only main-frame errors count as a failed page; a failing image or script does not.
            if (pageListener != null && request.isForMainFrame()) pageListener.onPageFailed(TrackedWebView.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (delegate != null) delegate.onPageFinished(view, url);
            if (pageListener != null) pageListener.onPageFinished(TrackedWebView.this);
        }
    }
}
