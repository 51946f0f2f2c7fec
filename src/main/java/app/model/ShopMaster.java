package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.w0_2;

/**
 * The app's configuration from the initial data, as the local store keeps it: the app id (a) and
 * name (h), languages (i), force update (j), messages (k), discount codes (m), payment options,
 * marketing permission, offline notifications, instalments, the basket widget and the menu. The
 * backend's fields whose meaning no caller shows keep their letter.
 */
public class ShopMaster {
    @PrimaryKey
    public String a;
    /** Whether store links in the loyalty pages and the web checkout open the app's own screens. */
    public boolean webToNative;
    public String h;
    public LanguageConfig i;
    public ForceUpdateModel j;
    public w0_2<AppMessage> k;
    public String l;
    public w0_2<DiscountCodeModel> m;
    public String n;
    public boolean o;
    public boolean p;
    public String q;
    public String r;
    public boolean t;
    public boolean u;
    public String v;
    public String w;
    public int x;
    public boolean y;
    public int z;
    public boolean A;
    public String B;
    public boolean C;
    public boolean G;
    public boolean H;
    public boolean I;
    public boolean J;
    public boolean L;
    public boolean M;
    public int Ba;
    public boolean A6;
    public w0_2<PaymentOption> paymentOptions;
    public int U4;
    public String I9;
    public String S4;
    public boolean g5;
    public MarketingPermissionModel marketingPermission;
    public w0_2<OfflineNotification> offlineNotifications;
    public boolean f9;
    public boolean Q6;
    public boolean Z4;
    public boolean v4;
    public InstalmentConfig instalment;
    public boolean e9;
    public String Y8;
    public CartWidget cartWidget;
    public w0_2<KeyValue> db;
    public String I5;
    public w0_2<String> sortOrders;
    public String o5;
    public boolean Ub;
    public w0_2 menuItems;
    /** Whether the app asks a guest to sign in before the home screen and the web cart. */
    public boolean loginRequired;
    public String logoUrl;

    public void Ba(int value) {
        Ba = value;
    }

    public void A6(boolean value) {
        A6 = value;
    }

    /** The payment options the basket offers before checkout; null until the initial data is saved. */
    public w0_2<PaymentOption> getPaymentOptions() {
        return paymentOptions;
    }

    public void Nc(w0_2<PaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public void U4(int value) {
        U4 = value;
    }

    public void I9(String value) {
        I9 = value;
    }

    public void S4(String value) {
        S4 = value;
    }

    public void g5(boolean value) {
        g5 = value;
    }

    public void X1(MarketingPermissionModel marketingPermission) {
        this.marketingPermission = marketingPermission;
    }

    public void J5(w0_2<OfflineNotification> offlineNotifications) {
        this.offlineNotifications = offlineNotifications;
    }

    public void f9(boolean value) {
        f9 = value;
    }

    public void Q6(boolean value) {
        Q6 = value;
    }

    public void Z4(boolean value) {
        Z4 = value;
    }

    public void v4(boolean value) {
        v4 = value;
    }

    public void g3(InstalmentConfig instalment) {
        this.instalment = instalment;
    }

    public void e9(boolean value) {
        e9 = value;
    }

    public void Y8(String value) {
        Y8 = value;
    }

    public void E2(CartWidget cartWidget) {
        this.cartWidget = cartWidget;
    }

    public void db(w0_2<KeyValue> value) {
        db = value;
    }

    public void I5(String value) {
        I5 = value;
    }

    public void D1(w0_2<String> sortOrders) {
        this.sortOrders = sortOrders;
    }

    public void o5(String value) {
        o5 = value;
    }

    public void Ub(boolean value) {
        Ub = value;
    }

    public boolean Y3() {
        return loginRequired;
    }

    /** Store links in the loyalty pages open the app's own screens. */
    public boolean isWebToNativeEnabled() {
        return webToNative;
    }

    /** Store links in the web checkout open the app's own screens: the same setting. */
    public boolean isWebDeepLinkEnabled() {
        return webToNative;
    }

    public boolean isDeepLinkEnabled() {
        return webToNative;
    }

    /** The page element (".class" or "#id") the web checkout scrolls to once a page has loaded. */
    public String scrollSelector;

    public String getScrollSelector() {
        return scrollSelector;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    /** Whether a customer is signed in. */
    public boolean isLoggedIn() {
        return app.checkout.AppConfig.getCustomer(io.realm.m0_2.V()) != null;
    }

    public String fd() {
        return logoUrl;
    }

    public w0_2 ka() {
        return menuItems;
    }

    public w0_2<DiscountCodeModel> Fe() {
        return m;
    }

    /** Whether the customer can chat with the store. */
    public boolean chatEnabled;
    /** Whether the product screen lists the products viewed before. */
    public boolean recentlyViewedEnabled;

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    /** Whether shares carry the product's web page rather than its share link. */
    public boolean webUrlPreferred;

    public boolean isWebUrlPreferred() {
        return webUrlPreferred;
    }

    /** Whether searches leave out the products that can't be bought; null when not set. */
    public Boolean hideUnavailable;
    /** Whether product lists offer the quick sort bar. */
    public boolean quickSortEnabled;

    public Boolean isHideUnavailable() {
        return hideUnavailable;
    }

    public boolean isQuickSortEnabled() {
        return quickSortEnabled;
    }
}
