/*
 * Writes the outcome of each AppsFlyer request to the Android log at info level under one tag, for
 * both success and error; nothing else is done with the result.
 */
package app.checkout;

import android.util.Log;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import org.jetbrains.annotations.NotNull;

public class AppsFlyerLogListener implements AppsFlyerRequestListener {

    public AppsFlyerLogListener(AppsFlyerTracker tracker) {
    }

    @Override
    public void onSuccess() {
        Log.i("appssflyer", "success");
    }

    @Override
    public void onError(int i, @NonNull @NotNull String s) {
        // The error code and message are joined with spaces, so code 40 with message bad logs
        // "error 40 bad".
        Log.i("appssflyer", "error "+i+" "+s);
    }
}
