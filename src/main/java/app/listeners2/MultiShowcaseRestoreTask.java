/*
 * Recovers from a failed showcase request by using the showcase list cached in preferences. When
 * nothing is cached, it passes the failure to the bootstrap's LoadListener.
 */
package app.listeners2;

import android.text.TextUtils;

import io.swagger.client.ApiException;

import java.util.List;

import app.callbacks4.LoginAndShowcaseRunnable;
import app.checkout.AnalyticsManager;
import app.checkout.LoadListener;
import app.listeners.FragmentCallbacks;

public final class MultiShowcaseRestoreTask implements Runnable {
    public final AppBootstrap owner;
    public final ApiException error;
    public final int code;

    public MultiShowcaseRestoreTask(AppBootstrap owner, ApiException error, int code) {
        this.owner = owner;
        this.error = error;
        this.code = code;
    }

    @Override
    public void run() {
        final AppBootstrap owner = this.owner;
        final ApiException error = this.error;
        final int code = this.code;
        // A missing key and an empty string both count as no cache.
        String showcaseJson = owner.prefs.getString("multiShowcaseJson", null);
        if (!TextUtils.isEmpty(showcaseJson)) {
            AnalyticsManager.getInstance().trackEvent("showcase");
            // The cached JSON is parsed with the bootstrap's Gson into the type from
            // MultiShowcaseTypeToken, after a showcase analytics event is tracked.
            List showcases = (List) owner.createGson().fromJson(showcaseJson, new MultiShowcaseTypeToken(owner).type);
            // The cached list is kept as an answered one is, which ends the showcase load.
            new LoginAndShowcaseRunnable(owner.new ShowcaseLoaderTask() {}, showcases, 2).run();
        } else {
            // With no cache, the original exception and status code go to the listener if one is
            // attached. Otherwise the failure goes no further.
            LoadListener listener = owner.listener;
            if (listener != null) {
                listener.onError(owner, error, code, new FragmentCallbacks(owner));
            }
        }
    }
}
