/*
 * Sends shop analytics from one lazily built instance to a visit tracker, Firebase, Facebook,
 * Branch, an event tracker and Adjust. Each public method builds the payload for one service (a
 * c_2 parameter chain, a Bundle, a Branch EventBuilder or a property map) and passes it on only
 * while FeatureFlags reports that service on, so a service that is off is skipped without any
 * other effect. Every visit request is built in three layers: visitDefaults first, then the
 * signed-in customer's visitParams, then the call's own parameters. The customer event and the
 * screen info are single shared objects that calls change in place, so each send sees whatever the
 * previous call left in them.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import app.branch.BranchEventType;
import app.branch.EventBuilder;
import app.model.AnalyticsEvent;
import app.model.BasketProduct;
import app.model.CustomerEvent;
import app.model.FeatureFlags;
import app.model.TrackingEvent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.belrito.BelritoApplication;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.branch.indexing.BranchUniversalObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import tracking.EventTracker;
import vf.b_2;
import vf.c_2;
import vf.d_2;

/**
 * Holds the analytics services and the event objects callers fill in and send: the visit tracker
 * {@link #visitTracker}, Firebase, Facebook, the Adjust event tokens, and the event tracker and attribution
 * events built from them. Each send checks its service's flag in the store config.
 */
public class AnalyticsManager {
    /**
     * Null until the first getInstance call, which builds it with the application context.
     */
    public static AnalyticsManager instance;

    /** The shared generic event, under both names its callers use. */
    public final common.CheckoutEvent event = new common.CheckoutEvent();
    /**
     * Refers to the same object as event, so a change made through either name shows through the
     * other.
     */
    public final common.CheckoutEvent currentEvent = event;
    /** The shared application event of the start-up sequence. */
    public final AnalyticsEvent applicationEvent = new AnalyticsEvent();
    /**
     * Reused by trackAuthEvent, which sets its fields before each send.
     */
    public final CustomerEvent customerEvent = new CustomerEvent();
    /**
     * Changed in place: logScreen sets only the name, so the type reported alongside it is
     * whatever the last setScreenProperty call left, or null if there was none.
     */
    public final ScreenInfo screenInfo = new ScreenInfo();

    /** The visit tracker; it gets requests only while the config has it on. */
    public final d_2 visitTracker;
    /** The parameters every visit request carries. */
    public final c_2 visitDefaults = new c_2();
    /** The visit's custom variables, once a customer has signed in. */
    public c_2 visitParams;

    /** Firebase, under the two names its callers use (one object). */
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned the same instance as firebaseAnalytics in the constructor.
     */
    public final FirebaseAnalytics firebase;

    /**
     * Read once, at construction. A later change to the flag neither starts nor stops Facebook
     * logging, and facebookLogger is non-null exactly when this is true.
     */
    public final boolean facebookEnabled;
    public final AppEventsLogger facebookLogger;

    /** Adjust's event tokens by event, under the names its callers use; null until loaded. */
    public Map<String, String> adjustTokens;
    /**
     * After loadAdjustTokens, this field and pushEvents point to the same map as adjustTokens.
     */
    public Map<String, String> adjustEventTokens;
    public Map<String, String> pushEvents;

    /**
     * Firebase and the visit tracker are always set up. Facebook's logger and Adjust's tokens are
     * set up only if their flags are on at this moment, so with Adjust off here adjustTokens stays
     * null.
     */
    protected AnalyticsManager(Context context) {
        visitTracker = new d_2(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebase = firebaseAnalytics;
        facebookEnabled = FeatureFlags.isFacebookEnabled();
        facebookLogger = facebookEnabled ? AppEventsLogger.newLogger(context) : null;
        if (FeatureFlags.isAdjustEnabled()) {
            loadAdjustTokens();
        }
    }

    /**
     * Synchronized, so two threads calling at the same moment cannot each build an instance.
     * BelritoApplication.instance must already be set when this is first called.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager(BelritoApplication.instance.getApplicationContext());
        }
        return instance;
    }

    /** Loads Adjust's event tokens from the config's Adjust settings. */
    public void loadAdjustTokens() {
        // One map is assigned to all three token fields, so a second call replaces all three
        // together.
        Map<String, String> tokens = FeatureFlags.getIntegrationSettings("adjust");
        adjustTokens = tokens;
        adjustEventTokens = tokens;
        pushEvents = tokens;
    }

    /** Whether the visit tracker is on. */
    public boolean isVisitTrackingEnabled() {
        return FeatureFlags.isVisitTrackingEnabled();
    }

    // The visit tracker.

    private void visit(c_2 parameters) {
        // Read on every send rather than stored, unlike facebookEnabled.
        if (!isVisitTrackingEnabled()) {
            return;
        }
        // The defaults go in first, then the customer variables, then this call's parameters. With
        // visitParams still null, the request holds only the defaults and the call's parameters.
        c_2 request = new c_2(visitDefaults);
        if (visitParams != null) {
            request.values.putAll(visitParams.values);
        }
        request.values.putAll(parameters.values);
        visitTracker.track(request);
    }

    private void visitEvent(String category, String action, String name, Float value) {
        // A Float value is sent as its string form, so 12.5f becomes "12.5"; a null value is
        // passed on as null.
        visit(new c_2().c(b_2.EVENT_CATEGORY, category).c(b_2.EVENT_ACTION, action)
                .c(b_2.EVENT_NAME, name).c(b_2.EVENT_VALUE, value == null ? null : String.valueOf(value)));
    }

    /** Sends the event, or a search when it carries a search term (which is then cleared). */
    public void sendEvent(TrackingEvent event) {
        // A search term wins: the event's category, action, label and value are not sent. Clearing
        // the term lets the same event object later go out as a normal event unless a new term is
        // set.
        if (event.searchTerm != null) {
            visit(new c_2().c(b_2.SEARCH_KEYWORD, event.searchTerm));
            event.searchTerm = null;
        } else {
            visitEvent(event.category, event.action, event.label, event.value);
        }
    }

    public void trackApplicationEvent(AnalyticsEvent event) {
        // Passes b as the category, a as the action, c as the name and d as the value.
        visitEvent(event.b, event.a, event.c, event.d);
    }

    /** Sends the event with its content type and name. */
    public void trackEvent(TrackingEvent event) {
        // Unlike sendEvent, this uses contentType and name instead of category and label, and
        // ignores searchTerm.
        visitEvent(event.contentType, event.action, event.name, event.value);
    }

    public void trackEvent(String action) {
        // Sent under the APPLICATION category with no name and no value.
        visitEvent(TrackingEvent.EventCategory.APPLICATION.toString(), action, null, null);
    }

    public void track(String action) {
        trackEvent(action);
    }

    /** Visits of a signed-in customer carry the saved email as the user. */
    public void setAnonymous(boolean anonymous) {
        // The email is read from preferences at the time of this call, so a later change of email
        // needs another call. Passing true puts a null USER_ID into the defaults.
        visitDefaults.c(b_2.USER_ID, anonymous ? null : BelritoApplication.instance.preferences.getString("email", null));
    }

    public void trackAuthEvent(String action) {
        customerEvent.action = action;
        customerEvent.source = CustomerEvent.Source.APPLICATION.toString();
        customerEvent.platform = "ANDROID";
        // sendCustomerEvent sends only source, action and platform. Clearing data keeps the shared
        // object from carrying data left by an earlier user of it.
        customerEvent.data = null;
        sendCustomerEvent(customerEvent);
    }

    public void logCategoryName(String name) {
        visitEvent("CATEGORY", "VIEW", name, null);
    }

    public void sendCustomerEvent(CustomerEvent event) {
        // The source is sent as the category and the platform as the name. For an auth event the
        // name is therefore "ANDROID".
        visitEvent(event.source, event.action, event.platform, null);
    }

    /** The signed-in customer's email as the visit's first custom variable. */
    public void fillCustomVariables(xf.b_2 variables) {
        // Passes index 1 and the key "email". The value falls back to an empty string, not null,
        // when no email is saved.
        variables.put(1, "email", BelritoApplication.instance.preferences.getString("email", ""));
    }

    public void trackCheckoutType(String checkoutType) {
        visitEvent(TrackingEvent.Category.BASKET.toString(), TrackingEvent.Action.CHECKOUT_TYPE.toString(), checkoutType, null);
    }

    /** A created checkout: its id, its number of lines, and its total in its currency. */
    public void trackCheckout(String checkoutId, int lineCount, String currency, double total) {
        // Example: checkout "abc" with 3 lines in EUR and a total of 59.90 is sent with the name
        // "abc 3 EUR" and the value 59.9 as a float.
        visitEvent(TrackingEvent.EventCategory.CHECKOUT.toString(), "CREATED",
                checkoutId + " " + lineCount + " " + currency, (float) total);
    }

    /** A cart item as an ecommerce item: SKU, name, price and quantity. */
    public void trackCartItem(String sku, String name, Double price, int quantity) {
        // A null price becomes 0 and the third entry is an empty string. Example: sku "S1", name
        // "Tee", null price, quantity 2 gives [["S1","Tee","",0,2]], one item inside an outer
        // array.
        JSONArray item = new JSONArray(Arrays.asList(sku, name, "", price == null ? 0 : price, quantity));
        visit(new c_2().c(b_2.ECOMMERCE_ITEMS, new JSONArray().put(item).toString()));
    }

    public void setOrderId(String orderId) {
        visit(new c_2().c(b_2.ORDER_ID, orderId));
    }

    public void trackOrderEvent(String orderId, String action) {
        visitEvent(TrackingEvent.EventCategory.ORDER.toString(), action, orderId, null);
    }

    public void trackPageView(String category, String name, String url) {
        // The action name joins category and name with a slash, so "PAGE" and "about" give
        // "PAGE/about".
        visit(new c_2().c(b_2.ACTION_NAME, category + "/" + name).c(b_2.URL_PATH, url));
    }

    public void logScreen(Activity activity, String screen) {
        // Sends the visit first, then stores the name and reports the screen to Firebase.
        visit(new c_2().c(b_2.ACTION_NAME, screen));
        screenInfo.setName(screen);
        updateScreenInfo(screenInfo);
    }

    public void trackScreen(Activity activity, String screen) {
        logScreen(activity, screen);
    }

    // Firebase.

    private void firebaseLog(String name, Bundle params) {
        if (FeatureFlags.isFirebaseEnabled()) {
            // The flag is read on every call, so turning Firebase off in the config stops events
            // without building a new instance.
            firebaseAnalytics.a.zza(name, params);
        }
    }

    public void logEvent(String name, Bundle params) {
        firebaseLog(name, params);
    }

    public void logListViewed(String listName, String listId) {
        Bundle params = new Bundle();
        params.putString("item_list_name", listName);
        params.putString("item_list_id", listId);
        firebaseLog("view_item_list", params);
    }

    public void logCategoryViewed(String categoryId) {
        logListViewed("CATEGORY", categoryId);
    }

    /** The application event for Firebase, named by its action. */
    public void logApplicationEvent(AnalyticsEvent event) {
        Bundle params = new Bundle();
        params.putString("category", event.b);
        params.putString("label", event.c);
        // Locale.ROOT keeps the lowercased event name independent of the device's language.
        firebaseLog(event.a.toLowerCase(Locale.ROOT), params);
    }

    public Bundle createItemBundle(String id, String title, String variant, double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", title);
        item.putString("item_variant", variant);
        item.putDouble("price", price);
        return item;
    }

    /**
     * Differs from the overload above only in the third parameter: an int argument selects this
     * quantity version, and a String selects the variant version.
     */
    public Bundle createItemBundle(String id, String title, int quantity, double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", title);
        item.putLong("quantity", quantity);
        item.putDouble("price", price);
        return item;
    }

    private Bundle cartBundle(String currency, double value, Bundle item, String listName) {
        Bundle params = new Bundle();
        params.putString("currency", currency);
        params.putDouble("value", value);
        // The items array always holds exactly one item, and the list name is added only when it
        // is given.
        params.putParcelableArray("items", new Parcelable[] {item});
        if (listName != null) {
            params.putString("item_list_name", listName);
        }
        return params;
    }

    public void trackCartItemFirebase(BasketProduct product, int quantity, String collection) {
        // A null price counts as 0. The value sent is the unit price times the quantity (19.5 x 2
        // = 39.0), while the item bundle keeps the unit price 19.5.
        double price = product.getPrice() == null ? 0 : product.getPrice();
        firebaseLog("add_to_cart", cartBundle(product.getCurrency(), price * quantity,
                createItemBundle(product.getId(), product.getName(), quantity, price), collection));
    }

    public void logAddToCart(BasketProduct product, int quantity, String source) {
        trackCartItemFirebase(product, quantity, source);
    }

    public void logRemoveFromCart(String variant, String product, int quantity) {
        Bundle item = new Bundle();
        // item_id takes the product argument and item_variant the variant, although the parameters
        // come in the order variant, then product. Unlike add_to_cart, no currency, price or value
        // is sent.
        item.putString("item_id", product);
        item.putString("item_variant", variant);
        item.putLong("quantity", quantity);
        Bundle params = new Bundle();
        params.putParcelableArray("items", new Parcelable[] {item});
        firebaseLog("remove_from_cart", params);
    }

    public void trackOrderEventFirebase(String orderId, String action) {
        Bundle params = new Bundle();
        params.putString("transaction_id", orderId);
        // The action is used as the Firebase event name exactly as given, without the lowercasing
        // that logApplicationEvent applies.
        firebaseLog(action, params);
    }

    public void trackPageFirebase(String category, String name, String url) {
        Bundle params = new Bundle();
        params.putString("screen_class", category);
        params.putString("screen_name", name);
        params.putString("page_location", url);
        firebaseLog("screen_view", params);
    }

    /** Reports the screen now shown, by its type and name. */
    public void updateScreenInfo(ScreenInfo info) {
        // Sends the same "screen_view" event as trackPageFirebase, but without page_location.
        Bundle params = new Bundle();
        params.putString("screen_class", info.type);
        params.putString("screen_name", info.name);
        firebaseLog("screen_view", params);
    }

    public void setScreenProperty(String type, String name) {
        screenInfo.type = type;
        screenInfo.setName(name);
        updateScreenInfo(screenInfo);
    }

    // Facebook.

    private void facebookLog(String name, double value, Bundle params) {
        if (facebookEnabled) {
            // This line runs only when facebookEnabled is true, which is exactly when
            // facebookLogger was created.
            facebookLogger.logger.logEvent(name, value, params);
        }
    }

    public void trackCartItemFacebook(BasketProduct product, int quantity, String collection) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", product.getId());
        params.putString("fb_content_type", "product");
        params.putString("fb_currency", product.getCurrency());
        params.putInt("fb_num_items", quantity);
        params.putString("fb_content", collection);
        // As in the Firebase version, the value is the unit price times the quantity, with a null
        // price counting as 0. fb_content carries the collection name.
        facebookLog("fb_mobile_add_to_cart", (product.getPrice() == null ? 0 : product.getPrice()) * quantity, params);
    }

    public void trackAddToCart(BasketProduct product, int quantity, String source) {
        trackCartItemFacebook(product, quantity, source);
    }

    public void trackRemoveFromCart(String variant, String product, int quantity) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", product);
        params.putString("fb_content_type", "product");
        params.putInt("fb_num_items", quantity);
        // Sent with a value of 0 and no currency.
        facebookLog("remove_from_cart", 0, params);
    }

    public void trackOrderEventFacebook(String orderId, String action) {
        Bundle params = new Bundle();
        params.putString("fb_order_id", orderId);
        facebookLog(action, 0, params);
    }

    public void trackPageFacebook(String category, String name, String url) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", category);
        params.putString("fb_content", name);
        params.putString("fb_content_id", url);
        facebookLog("fb_mobile_content_view", 0, params);
    }

    public void logCategoryOpened(String categoryId) {
        Bundle params = new Bundle();
        params.putString("fb_content_type", "product_group");
        params.putString("fb_content_id", categoryId);
        facebookLog("fb_mobile_content_view", 0, params);
    }

    // The attribution service (Branch).

    public void trackCartItemBranch(BasketProduct product, int quantity, String collection) {
        // Unlike Facebook, the Branch flag is read on every call.
        if (!FeatureFlags.isBranchEnabled()) {
            return;
        }
        double price = product.getPrice() == null ? 0 : product.getPrice();
        BranchUniversalObject item = new BranchUniversalObject()
                .setCanonicalIdentifier(product.getId())
                .setTitle(product.getName());
        EventBuilder branchEvent = new EventBuilder(BranchEventType.ADD_TO_CART);
        branchEvent.objects.add(item);
        branchEvent.addData("currency", product.getCurrency());
        // BigDecimal.valueOf works from the double's shortest decimal form, so a price of 19.99
        // times a quantity of 3 gives exactly "59.97".
        branchEvent.addData("revenue", BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(quantity)).toString());
        branchEvent.addCustomData("quantity", String.valueOf(quantity));
        branchEvent.addCustomData("collection", collection);
        branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
    }

    public void sendAddToCart(BasketProduct product, int quantity, String source) {
        trackCartItemBranch(product, quantity, source);
    }

    public void logShare(String productId) {
        if (FeatureFlags.isBranchEnabled()) {
            new EventBuilder(BranchEventType.SHARE).addCustomData("productId", productId)
                    .dispatch(BelritoApplication.instance.getApplicationContext());
        }
    }

    public void sendRemoveFromCart(String variant, String product, int quantity) {
        if (!FeatureFlags.isBranchEnabled()) {
            return;
        }
        // Named by a plain string rather than by a BranchEventType constant.
        EventBuilder branchEvent = new EventBuilder("REMOVE_FROM_CART");
        branchEvent.addCustomData("productId", product);
        branchEvent.addCustomData("variantId", variant);
        branchEvent.addCustomData("quantity", String.valueOf(quantity));
        branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
    }

    // The event tracker and Adjust.

    /** The product added to the cart, to the event tracker and to Adjust. */
    public void trackCartItemValue(String productId, String name, String currency, Double price) {
        // The event tracker and Adjust are checked separately, so either one can send without the
        // other.
        if (FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("entity", "products");
            properties.put("id", productId);
            properties.put("title", name);
            properties.put("currency", currency);
            properties.put("price", price);
            EventTracker.getProvider().trackEvent("add_to_cart", properties);
        }
        // The null check covers Adjust being on now but off at construction, in which case
        // loadAdjustTokens never ran.
        if (FeatureFlags.isAdjustEnabled() && adjustTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustTokens.get("add_to_cart"));
            // String.valueOf turns a Double such as 19.99 into "19.99". Each value is then added
            // both as a callback parameter and as a partner parameter.
            String value = String.valueOf(price);
            adjustEvent.addCallbackParameter("productId", productId);
            adjustEvent.addPartnerParameter("productId", productId);
            adjustEvent.addCallbackParameter("price", value);
            adjustEvent.addPartnerParameter("price", value);
            adjustEvent.addCallbackParameter("currency", currency);
            adjustEvent.addPartnerParameter("currency", currency);
            Adjust.trackEvent(adjustEvent);
        }
    }

    /** A customer's action, such as signing up, to the event tracker. */
    public void trackCustomerAction(String customerId, String action) {
        if (FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("entity", "customer");
            properties.put("id", customerId);
            properties.put("action", action);
            EventTracker.getProvider().trackEvent("customer_action", properties);
        }
    }

    public void trackUserEvent(String customerId, String action) {
        trackCustomerAction(customerId, action);
    }

    /** A product action, such as a share, to the event tracker. */
    public void logAction(String productId, String action) {
        if (FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("entity", "products");
            properties.put("id", productId);
            // The event name is the action lowercased, so "SHARE" is sent as "share".
            EventTracker.getProvider().trackEvent(action.toLowerCase(Locale.ROOT), properties);
        }
    }

    public void trackCategory(String categoryId) {
        if (FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("entity", "collections");
            properties.put("id", categoryId);
            // Sent under the event name "collection_view" with the entity "collections".
            EventTracker.getProvider().trackEvent("collection_view", properties);
        }
    }

    public enum Screen {
        PRODUCT_DETAIL
    }

    public enum ScreenName {
        MENU
    }

    public enum ListType {
        FAVORITES_LIST, PRODUCT_LIST, RECENTLY_LIST
    }

    public enum ScreenType {
        WEB_PAGE
    }

    /** The screen now shown: its type and name. */
    public static class ScreenInfo {
        /**
         * Set only by setScreenProperty. The name is set through setName by both logScreen and
         * setScreenProperty.
         */
        public String type;
        public String name;

        public void setName(String name) {
            this.name = name;
        }
    }
}
