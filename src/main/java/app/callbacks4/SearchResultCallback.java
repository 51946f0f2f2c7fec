/*
 * Moves a search result onto the activity's UI thread. There, a SearchFilterTask gets the success
 * flag and args together with the query and listener stored at construction.
 */
package app.callbacks4;

import com.belrito.base.activity.IntegrationSearchFilterActivity;

import app.checkout.ResultListener;
import app.listeners2.ResultCallback;

public final class SearchResultCallback implements ResultCallback {
    public final IntegrationSearchFilterActivity activity;
    public final String query;
    public final ResultListener listener;

    public SearchResultCallback(IntegrationSearchFilterActivity activity, String query, ResultListener listener) {
        this.activity = activity;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        activity.runOnUiThread(new SearchFilterTask(activity, success, args, query, listener));
    }
}
