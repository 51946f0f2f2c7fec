package app.checkout;

import app.models.ShowcaseHost;

/**
 * Opens what a showcase entry links to: its name, its address, its type (PRODUCT, CATEGORY, URL,
 * ...) and the entry itself.
 */
public interface ShowcaseNavigator {
    void navigate(String name, String url, String type, ShowcaseHost showcaseHost);
}
