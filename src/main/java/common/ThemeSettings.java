package common;

import app.checkout.AppConfig;
import app.model.ShopMaster;
import app.model.ShopSettings;
import app.model.ThemeModel;
import io.realm.Realm;

/**
 * {@link AppConfig} under the name the product screens use, with the records they read.
 */
public class ThemeSettings extends AppConfig {

    /** The app's theme; an empty one until the start-up sequence saves it. */
    public static ThemeModel getThemeConfig(Realm realm) {
        ThemeModel theme = realm.where(ThemeModel.class).findFirst();
        return theme != null ? theme : new ThemeModel();
    }

    public static ShopMaster getAppConfig(Realm realm) {
        return getConfig(realm);
    }

    public static ShopSettings getShopConfig(Realm realm) {
        return forRealm(realm);
    }

    /** The product kept under the id, or null. */
    public static model.Product getProduct(Realm realm, String id) {
        return realm.where(model.Product.class).equalTo("id", id).findFirst();
    }

    /** The store's page kept under the id, or null. */
    public static app.model.BlogArticle getPage(String id) {
        return Realm.getDefaultInstance().where(app.model.BlogArticle.class).equalTo("id", id).findFirst();
    }

    /** A product description tab's content kept under the tab's id, or null. */
    public static model.TabItem getTab(String id) {
        return Realm.getDefaultInstance().where(model.TabItem.class).equalTo("id", id).findFirst();
    }
}
