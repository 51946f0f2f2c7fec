/*
 * Falls back to initial-data configuration cached in shared preferences, holding an earlier API
 * error and its retry count. With no cached JSON, it passes that error and count to the
 * bootstrap's listener. Otherwise it logs an analytics event, parses the JSON with the bootstrap's
 * Gson, and saves the result.
 */
package app.listeners2;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.checkout.AnalyticsManager;
import app.listeners.FragmentCallbacks;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

public final class InitialDataRunnable implements Runnable {
  public final AppBootstrap session;
  public final ApiException error;
  public final int retryCount;

  public InitialDataRunnable(AppBootstrap session, ApiException error, int retryCount) {
    this.session = session;
    this.error = error;
    this.retryCount = retryCount;
  }

  @Override
  public final void run() {
    AppBootstrap session = this.session;
    ApiException error = this.error;
    int retryCount = this.retryCount;
    String json = session.prefs.getString("initialDataJson", null);
    // TextUtils.isEmpty covers both a missing key, which yields the null default, and an empty
    // string.
    if (TextUtils.isEmpty(json)) {
      // The listener is optional; without one the failure ends here with no report.
      if (session.listener != null) {
        session.listener.onError(session, error, retryCount, new FragmentCallbacks(session));
      }
      return;
    }
    AnalyticsManager.getInstance().track("initialData");
    Gson gson = session.createGson();
    try {
      InitialDataConfigDto data = gson.fromJson(json, InitialDataConfigDto.class);
      session.saveInitialData(data);
    } catch (Exception ex) {
      if (session.listener != null) {
        session.listener.onError(session, error, retryCount, new FragmentCallbacks(session));
      }
    }
  }
}
