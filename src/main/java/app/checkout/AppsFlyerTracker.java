package app.checkout;

import android.content.Context;

import app.model.FeatureFlags;

import com.appsflyer.AppsFlyerLib;

/**
 * Starts the attribution SDK (AppsFlyer) with the dev key from the store config; the outcome is
 * logged by {@link AppsFlyerLogListener}.
 */
public class AppsFlyerTracker {
    public void start(Context context) {
        String devKey = FeatureFlags.getIntegrationValue("appsflyer", "devKey");
        AppsFlyerLib.getInstance().init(devKey, null, context);
        AppsFlyerLib.getInstance().start(context, devKey, new AppsFlyerLogListener(this));
    }
}
