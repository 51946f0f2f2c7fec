package loading;

import android.view.View;

import app.checkout.LoadingCallback;

/**
 * A list's loader with its loading indicator: the indicator goes once the page has come.
 */
public class ListLoadingHandler implements LoadingCallback {
    public final View loadingIndicator;
    public boolean loading = true;

    public ListLoadingHandler(View loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public void onLoadFinished(boolean finished) {
        loading = !finished;
        if (finished && loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }
}
