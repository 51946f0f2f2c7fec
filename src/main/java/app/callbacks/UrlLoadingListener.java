/*
 * Hides the URL fragment's loading view and clears its isLoading flag once a page finishes. The
 * start and failure callbacks do nothing here.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

import web.TrackedWebView;

public class UrlLoadingListener implements TrackedWebView.PageListener {
    public final CommonUrlFragment fragment;

    public UrlLoadingListener(CommonUrlFragment urlFragment) {
        fragment = urlFragment;
    }

    @Override
    public void onPageStarted(TrackedWebView webView) {

    }

    @Override
    public void onPageFailed(TrackedWebView webView) {

    }

    @Override
    public void onPageFinished(TrackedWebView webView) {
        // Only a finished page clears the loading state; a failure alone leaves the view showing.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.isLoading = false;
    }
}
