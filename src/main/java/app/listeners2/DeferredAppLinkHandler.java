package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.model.ShopMaster;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

/**
 * Told by Facebook's deferred app-link fetch that initAnalytics started: a link that opened the
 * app becomes the launch address when none was given, and the start-up goes on with loadMenus on
 * the main looper, with the initial data, theme and shop that initAnalytics received.
 */
public final class DeferredAppLinkHandler implements b2.a_2.b {
    public final AppBootstrap bootstrap;
    public final InitialDataConfigDto response;
    public final ThemeConfigDTO theme;
    public final ShopMaster shopMaster;

    public DeferredAppLinkHandler(AppBootstrap bootstrap, InitialDataConfigDto response, ThemeConfigDTO theme, ShopMaster shopMaster) {
        this.bootstrap = bootstrap;
        this.response = response;
        this.theme = theme;
        this.shopMaster = shopMaster;
    }

    @Override
    public void a(b2.a_2 appLinkData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appLinkData != null && appLinkData.targetUri != null && bootstrap.launchUrl == null) {
                bootstrap.launchUrl = appLinkData.targetUri.toString();
            }
            bootstrap.loadMenus(response, theme, shopMaster);
        });
    }
}
