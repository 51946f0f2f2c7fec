package app.model;

import android.text.TextUtils;

import io.realm.RealmList;

/**
 * The shop's settings record in the local store.
 */
public class ShopSettings {
    public String appId;
    /** The shop's web address. */
    public String domain;
    public RealmList<String> selectedIds = new RealmList<>();
    public String sourceLanguage;
    /** The SEO scripts of the initial data, as JSON text. */
    public String seoScripts;
    /** The store's languages, and whether the app offers a choice among them. */
    public io.realm.w0_2<Language> languages = new io.realm.w0_2<>();
    public boolean languageSelection;
    /** The language the customer chose, and whether it differs from the one saved before. */
    public String language;
    public boolean languageChanged;

    public String getLanguage() {
        return language;
    }

    /** The shop's website, or null when the shop has no web address. */
    public String getShopWebUrl() {
        return TextUtils.isEmpty(domain) ? null : "https://" + domain;
    }

    public RealmList<String> getSelectedIds() {
        return selectedIds;
    }

    public io.realm.w0_2<Language> Be() {
        return languages;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getShopDomain() {
        return domain;
    }

    public String shopDomain() {
        return domain;
    }

    public String getDomain() {
        return domain;
    }

    /** The storefront API's access token of the shop. */
    public String storefrontToken;

    public String storefrontToken() {
        return storefrontToken;
    }

    /** Whether texts are translated: the app offers a choice of language. */
    public boolean isEnabled() {
        return languageSelection;
    }

    /** The translation service's key. */
    public String getApiKey() {
        return FeatureFlags.getWeglotApiKey();
    }

    /** The shop's id at the app maker; empty when not known. */
    public String shopId = "";
    /** Whether store links in the app's web pages open the native screens for everyone, not only signed-in customers. */
    public boolean webDeepLinkEnabled;

    public String getShopId() {
        return shopId;
    }

    public boolean isWebDeepLinkEnabled() {
        return webDeepLinkEnabled;
    }

    /** The app's id, which the translation service knows the app by. */
    public String getUserId() {
        return appId;
    }
}
