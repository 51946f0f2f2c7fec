package app.checkout;

import app.model.Integration;
import app.model.ShopSettings;

import io.realm.Realm;
import io.realm.e1_2;
import io.realm.m0_2;

import java.util.ArrayList;
import java.util.List;

import model.CartItem;
import model.ProductCollection;

/**
 * Reads and writes the app's local store.
 */
public class AppConfig {

    /** The shop's settings record; an empty one until the start-up sequence saves it. */
    public static ShopSettings forRealm(Realm realm) {
        ShopSettings settings = realm.where(ShopSettings.class).findFirst();
        return settings != null ? settings : new ShopSettings();
    }

    /** The shop's settings that the translation service's sign-in reads. */
    public static ShopSettings authSettings(Realm realm) {
        return forRealm(realm);
    }

    /**
     * Clears what the local store keeps of the store: always the showcases, the products unless
     * keepProducts and the customer unless keepCustomer.
     */
    public static void clearStore(Realm realm, android.content.Context context, boolean keepProducts, boolean keepCustomer) {
        realm.beginTransaction();
        realm.delete(app.model.ShowcaseSection.class);
        realm.delete(app.model.ShowcaseHost.class);
        if (!keepProducts) {
            realm.delete(CartItem.class);
        }
        if (!keepCustomer) {
            realm.delete(models.UserRecord.class);
        }
        realm.i();
    }

    /** The shop's settings record, or null before the start-up sequence saved one. */
    public static ShopSettings findShopSettings(Realm realm) {
        return realm.where(ShopSettings.class).findFirst();
    }

    public static ShopSettings getShopSettings(Realm realm) {
        return forRealm(realm);
    }

    /** The signed-in customer, or null. */
    public static models.UserRecord getCurrentUser(Realm realm) {
        return realm.where(models.UserRecord.class).findFirst();
    }

    public static app.model.UserRecord findCurrentUser(Realm realm) {
        return getCurrentUser(realm);
    }

    public static models.UserRecord getUser(Realm realm) {
        return getCurrentUser(realm);
    }

    public static models.UserRecord getCustomer(Realm realm) {
        return getCurrentUser(realm);
    }

    public static models.UserRecord y(Realm realm) {
        return getCurrentUser(realm);
    }

    public static models.UserRecord getUserRecord(Realm realm) {
        return getCurrentUser(realm);
    }

    /** Keeps the customer's storefront access token and when it expires on the customer record. */
    public static void saveAccessToken(Realm realm, String accessToken, java.util.Date expiresAt) {
        models.UserRecord user = getCurrentUser(realm);
        realm.beginTransaction();
        if (user == null) {
            user = new models.UserRecord();
        }
        user.accessToken = accessToken;
        user.expiresAt = expiresAt;
        realm.T(user);
        realm.i();
    }

    /** The store config's record for the outside service, or null when the config has none. */
    public static Integration getIntegration(String name) {
        return m0_2.V().where(Integration.class).equalTo("name", name).findFirst();
    }

    /** The product kept under the id, or null. */
    public static common.CartItem getCartItem(String id) {
        return m0_2.V().where(common.CartItem.class).equalTo("id", id).findFirst();
    }

    /** The app's configuration from the initial data; an empty one until it is saved. */
    public static app.model.ShopMaster getConfig(Realm realm) {
        app.model.ShopMaster config = realm.where(app.model.ShopMaster.class).findFirst();
        return config != null ? config : new app.model.ShopMaster();
    }

    public static app.model.ShopMaster getSettings(Realm realm) {
        return getConfig(realm);
    }

    /** The configuration the basket reads before checkout (its payment options). */
    public static app.model.ShopMaster getCheckoutSettings(Realm realm) {
        return getConfig(realm);
    }

    /** The review integration's record while reviews are on, else null. */
    public static Integration findReviewSettings(Realm realm) {
        return realm.where(Integration.class).equalTo("name", "review").equalTo("active", true).findFirst();
    }

    /** The customer's favorite products. */
    public static e1_2<app.model.CartItem> findFavorites(Realm realm) {
        return realm.where(app.model.CartItem.class).equalTo("favorite", true).c();
    }

    /** The product kept under the id, or null. */
    public static app.model.CartItem findCartItem(Realm realm, String id) {
        return realm.where(app.model.CartItem.class).equalTo("id", id).findFirst();
    }

    /** The product kept under its storefront handle, or null. */
    public static app.model.CartItem getProductByHandle(Realm realm, String handle) {
        return realm.where(app.model.CartItem.class).equalTo("handle", handle).findFirst();
    }

    /** The collection kept under its storefront handle, or null. */
    public static io.swagger.client.model.CategoryDto getCategoryByHandle(Realm realm, String handle) {
        return realm.where(io.swagger.client.model.CategoryDto.class).equalTo("handle", handle).findFirst();
    }

    /** The collection kept under the id, or null. */
    public static io.swagger.client.model.CategoryDto getCategory(Realm realm, String id) {
        return realm.where(io.swagger.client.model.CategoryDto.class).equalTo("id", id).findFirst();
    }

    /** The collection kept under the id, or null. */
    public static io.swagger.client.model.CategoryDto getCollection(String id) {
        return getCategory(m0_2.V(), id);
    }

    /** The filter values kept for the search's filter screen. */
    public static java.util.List<app.filter.FilterValue> getFilterItems(Realm realm) {
        return realm.where(app.filter.FilterValue.class).c();
    }

    /** Replaces the filter values kept for the search's filter screen. */
    public static void saveFilterItems(Realm realm, java.util.List<app.filter.FilterValue> items) {
        realm.beginTransaction();
        realm.delete(app.filter.FilterValue.class);
        for (app.filter.FilterValue item : items) {
            realm.T(item);
        }
        realm.i();
    }

    /** The collection as the product lists show it (with its title), or null. */
    public static app.model.CategoryModel findCategory(Realm realm, String id) {
        return realm.where(app.model.CategoryModel.class).equalTo("id", id).findFirst();
    }

    /** The customer's favorite products, under the name the product lists use. */
    public static e1_2<app.model.CartItem> getFavorites(Realm realm) {
        return findFavorites(realm);
    }

    /** The app's theme settings, under the name the product screen's tabs use. */
    public static app.model.ThemeModel getThemeSettings(Realm realm) {
        return common.ThemeSettings.getThemeConfig(realm);
    }

    /** The page behind a product description tab, kept under the tab's id, or null. */
    public static model.TabItem getPageById(String id) {
        return common.ThemeSettings.getTab(id);
    }

    public static app.model.CartItem findProduct(String id) {
        return findCartItem(m0_2.V(), id);
    }

    public static app.model.CartItem findProduct(Realm realm, String id) {
        return findCartItem(realm, id);
    }

    /** The basket line kept for the variant id, or null. */
    public static app.model.BasketProduct findBasketProduct(Realm realm, String variantId) {
        return realm.where(app.model.BasketProduct.class).equalTo("variantId", variantId).findFirst();
    }

    /** What analytics name of the basket variant's product: its id and type; null without a basket line. */
    public static app.model.VariantRecord findVariantRecord(String variantId) {
        app.model.BasketProduct line = findBasketProduct(m0_2.V(), variantId);
        if (line == null) {
            return null;
        }
        app.model.CartItem product = findProduct(line.getProductId());
        return new app.model.VariantRecord(new app.util.builder.IdWrapper(line.getProductId()),
                product != null ? product.getProductType() : null);
    }

    /** The shipping address kept from the shipping step, which a checkout takes unless one is to be chosen; or null. */
    public static shop.Order.Address getDefaultAddress() {
        return com.belrito.BelritoApplication.instance.shippingAddress;
    }

    /** Forgets the basket line of the variant id, then tells the callback. */
    public static void removeBasketProduct(String variantId, app.listeners2.ResultCallback2 callback) {
        m0_2 realm = m0_2.V();
        List<app.model.BasketProduct> kept = new ArrayList<>(realm.where(app.model.BasketProduct.class).c());
        kept.removeIf(line -> variantId.equals(line.variantId));
        realm.beginTransaction();
        realm.delete(app.model.BasketProduct.class);
        for (app.model.BasketProduct line : kept) {
            realm.T(line);
        }
        realm.i();
        callback.onResult(true);
    }

    public static void saveTheme(app.model.ThemeModel theme, Realm realm) {
        realm.beginTransaction();
        realm.T(theme);
        realm.i();
    }

    /** Replaces the shop's settings record. */
    public static void saveShopSettings(ShopSettings settings, Realm realm) {
        realm.beginTransaction();
        realm.delete(ShopSettings.class);
        realm.T(settings);
        realm.i();
    }

    /** Keeps the SEO scripts of the initial data in the shop's settings. */
    public static void saveSeoScripts(String seoScripts) {
        ShopSettings settings = forRealm(m0_2.V());
        settings.seoScripts = seoScripts;
        writeList(List.of(settings));
    }

    public static e1_2<CartItem> fetchByIds(Realm realm, List<String> ids) {
        return realm.where(CartItem.class).in("id", ids.toArray()).c();
    }

    public static e1_2<CartItem> fetchAll(Realm realm) {
        return realm.where(CartItem.class).c();
    }

    public static void saveCartItem(CartItem item) {
        writeList(List.of(item));
    }

    public static void save(ProductCollection collection) {
        writeList(List.of(collection));
    }

    public static void saveProductCollection(ProductCollection collection) {
        save(collection);
    }

    /** Keeps the translation source language in the shop's settings. */
    public static void saveLanguage(String language) {
        ShopSettings settings = forRealm(m0_2.V());
        settings.sourceLanguage = language;
        writeList(List.of(settings));
    }

    /** Keeps whether the app offers a choice among the store's languages. */
    public static void saveLanguageSelection(boolean languageSelection) {
        ShopSettings settings = forRealm(m0_2.V());
        settings.languageSelection = languageSelection;
        writeList(List.of(settings));
    }

    public static void persist(List items) {
        writeList(items);
    }

    public static void writeItems(List items) {
        writeList(items);
    }

    public static void cacheItems(List items) {
        writeList(items);
    }

    /** Keeps the products, each in place of the one stored under its id, then tells the callback. */
    public static void saveProducts(List products, app.listeners2.ResultCallback2 callback) {
        writeList(products);
        callback.onResult(true);
    }

    /** The saved showcase with the id, or null. */
    public static f9.Showcase getShowcaseById(Realm realm, String id) {
        return realm.where(f9.Showcase.class).equalTo("id", id).findFirst();
    }

    /** Keeps the home showcases in place of the earlier ones, then tells the callback. */
    public static void saveShowcases(List<model.ShowcaseRecord> showcases, app.listeners2.ResultCallback2 callback) {
        m0_2 realm = m0_2.V();
        realm.beginTransaction();
        realm.delete(model.ShowcaseRecord.class);
        realm.i();
        writeList(showcases);
        callback.onResult(true);
    }

    /** Keeps the store's collections in place of the earlier ones, then tells the callback. */
    public static void saveCollections(List<io.swagger.client.model.CategoryDto> collections, app.listeners2.ResultCallback2 callback) {
        m0_2 realm = m0_2.V();
        realm.beginTransaction();
        realm.delete(io.swagger.client.model.CategoryDto.class);
        realm.i();
        writeList(collections);
        callback.onResult(true);
    }

    /** Saves each object in one transaction. */
    public static void writeList(List items) {
        m0_2 realm = m0_2.V();
        realm.beginTransaction();
        for (Object item : items) {
            realm.T(item);
        }
        realm.i();
    }

    /** Keeps the mapped storefront nodes, then tells the callback. */
    public static void storeNodes(List nodes, app.listeners2.ResultCallback callback) {
        writeList(nodes);
        callback.onResult(true);
    }

    /** The signed-in customer with their storefront access token, or null. */
    public static models.UserRecord session(Realm realm) {
        return getCurrentUser(realm);
    }

    /** The shop's settings with its domain and storefront token. */
    public static ShopSettings storeSettings(Realm realm) {
        return forRealm(realm);
    }

    /** Forgets the applied gift card with the id. */
    public static void removeGiftCard(String id) {
        m0_2 realm = m0_2.V();
        List<app.model.GiftCard> kept = new ArrayList<>(realm.where(app.model.GiftCard.class).c());
        kept.removeIf(card -> id.equals(card.id));
        realm.beginTransaction();
        realm.delete(app.model.GiftCard.class);
        for (app.model.GiftCard card : kept) {
            realm.T(card);
        }
        realm.i();
    }

    /** The abandoned-cart push the initial data configured, or null when there is none. */
    public static app.model.OfflineNotification getAbandonPushMessage() {
        return findPushMessage(app.model.OfflineNotification.TYPE_ABANDONED_CART);
    }

    /** The welcome push the initial data configured, or null when there is none. */
    public static app.model.OfflineNotification getWelcomePushMessage() {
        return findPushMessage(app.model.OfflineNotification.TYPE_WELCOME);
    }

    private static app.model.OfflineNotification findPushMessage(String type) {
        io.realm.w0_2<app.model.OfflineNotification> messages = getConfig(m0_2.V()).offlineNotifications;
        if (messages != null) {
            for (app.model.OfflineNotification message : messages) {
                if (type.equals(message.g)) {
                    return message;
                }
            }
        }
        return null;
    }

    /** Keeps the articles, each in place of the one stored under its id, then tells the callback. */
    public static void saveArticles(List<app.model.Article> articles, app.listeners2.ResultCallback2 callback) {
        writeList(articles);
        callback.onResult(true);
    }

    /** The stored blog articles. */
    public static List<app.model.Article> loadArticles(Realm realm) {
        return realm.where(app.model.Article.class).c();
    }

    /** Keeps the page in place of the one stored under its id. */
    public static void writeArticle(app.model.BlogArticle page) {
        writeList(List.of(page));
    }

    /** The shop's settings, where the chosen language is kept. */
    public static ShopSettings loadConfig(Realm realm) {
        return forRealm(realm);
    }

    /** Keeps the language the customer chose. */
    public static void setLanguage(String language) {
        ShopSettings settings = forRealm(m0_2.V());
        settings.language = language;
        writeList(List.of(settings));
    }

    public static void setLanguageChanged(Boolean changed) {
        ShopSettings settings = forRealm(m0_2.V());
        settings.languageChanged = changed;
        writeList(List.of(settings));
    }
}
