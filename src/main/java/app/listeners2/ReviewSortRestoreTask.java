/*
 * Recovers from a failed review-sort request by restoring the list cached in preferences. When
 * there is no cache, it passes the error to the bootstrap's LoadListener.
 */
package app.listeners2;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.swagger.client.ApiException;

import java.util.ArrayList;

import app.checkout.AnalyticsManager;
import app.checkout.LoadListener;
import app.listeners.FragmentCallbacks;

public final class ReviewSortRestoreTask implements Runnable {
    public final AppBootstrap owner;
    public final ApiException error;
    public final int code;

    public ReviewSortRestoreTask(AppBootstrap owner, ApiException error, int code) {
        this.owner = owner;
        this.error = error;
        this.code = code;
    }

    @Override
    public void run() {
        final AppBootstrap owner = this.owner;
        final ApiException error = this.error;
        final int code = this.code;
        String reviewSortJson = owner.prefs.getString("reviewSortJson", null);
        if (!TextUtils.isEmpty(reviewSortJson)) {
            AnalyticsManager.getInstance().trackEvent("reviewSort");
            // The cached JSON is parsed with the bootstrap's Gson into the ReviewSortTypeToken
            // type, and the result replaces the application's reviewSorts.
            ArrayList reviewSortList = (ArrayList) owner.createGson().fromJson(reviewSortJson, new ReviewSortTypeToken(owner).type);
            BelritoApplication.instance.reviewSorts = reviewSortList;
            // The reviewSort marker is removed before refreshView, so the refresh runs with this
            // load no longer listed in visitedScreens.
            owner.visitedScreens.remove("reviewSort");
            owner.refreshView();
            return;
        }
        // A missing key and an empty string both reach here. The original error and code go to the
        // listener only if one is attached.
        LoadListener listener = owner.listener;
        if (listener != null) {
            listener.onError(owner, error, code, new FragmentCallbacks(owner));
        }
    }
}
