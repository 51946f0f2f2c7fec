package app.model;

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

    public RealmList<String> getSelectedIds() {
        return selectedIds;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }
}
