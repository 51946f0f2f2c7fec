package app.checkout;

/**
 * The local store's helper under the name the writers use: the same helper as {@link AppConfig}.
 */
public final class CacheWriter extends AppConfig {

    /** The shop's settings with its domain, under the names the web checkout clients use. */
    public static app.model.ShopSettings getStore(io.realm.m0_2 realm) {
        return storeSettings(realm);
    }

    public static app.model.ShopSettings getStoreSettings(io.realm.m0_2 realm) {
        return storeSettings(realm);
    }
}
