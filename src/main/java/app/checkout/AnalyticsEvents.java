/*
 * Sends each tracked user action (cart additions, orders, searches, page and menu views, push
 * opens, signups, address changes and quick actions) to several analytics back ends at once. Most
 * methods first fill the single CheckoutEvent held by AnalyticsManager and send it. Then, each
 * behind its own flag, they build a JSON event-log record, an event-tracker map, an Adjust event,
 * a Branch event, an AppsFlyer map or a Firebase bundle. Because that CheckoutEvent is shared,
 * each method overwrites its fields just before sendEvent. Cart, quantity and push data come from
 * the application object's cart, quantities, preferences and push fields rather than from
 * arguments.
 */
package app.checkout;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.model.klaviyo.FirebaseItem;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import common.BasketProduct;
import app.model.BlogArticle;
import common.CartItem;
import common.CheckoutEvent;
import common.FeatureFlags;
import app.model.MenuItem;
import eventlog.AccountProperties;
import eventlog.AddressProperties;
import eventlog.CartProperties;
import eventlog.CustomerProperties;
import eventlog.EventLogger;
import eventlog.OrderProperties;
import eventlog.OrderTrackProperties;
import eventlog.PageProperties;
import eventlog.PushProperties;
import eventlog.QuickActionProperties;
import eventlog.SearchProperties;
import eventlog.WelcomePushProperties;
import app.callbacks4.TrackingEventFactory;
import app.util.builder.IdWrapper;
import app.branch.BranchEventType;
import app.branch.EventBuilder;
import searchtracking.SearchTracker;
import shop.Order;
import tracking.EventTracker;
import util.UrlMatcher;

/**
 * Common functions to be called from all other classes that wants to raise an event.
 */
public class AnalyticsEvents {

    /**
     * The one shared instance, created lazily; getInstance builds it on the first call and returns
     * the same object on every later call.
     */
    public static AnalyticsEvents instance;

    public static AnalyticsEvents getInstance() {
        if (instance == null) {
            instance = new AnalyticsEvents();
        }
        return instance;
    }

    /**
     * Tracks an abandoned cart push notification open event.
     *
     * @param profileId The value used as the label of the event.
     */
    public void trackAbandonedCartPushOpened(String profileId) {
        // The checkout event is sent only for a non-empty profile id, which becomes its label; the
        // event-log and event-tracker blocks below run whatever the id is.
        if (!TextUtils.isEmpty(profileId)) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            // event is the one CheckoutEvent owned by AnalyticsManager, so all four fields are
            // assigned here, with value explicitly nulled, to replace whatever an earlier tracking
            // call left before sendEvent.
            CheckoutEvent event = analyticsManager.event;
            event.action = CheckoutEvent.EventAction.ABANDON_CART_OPENED.toString();
            event.category = CheckoutEvent.EventCategory.NOTIFICATION.toString();
            event.label = profileId;
            event.value = null;
            analyticsManager.sendEvent(event);
        }
        if(FeatureFlags.isEventLogEnabled()){
            JSONObject jsonObject = null;
            // Any exception while building the record sets jsonObject to null, and that null is
            // still passed through wrap and log, so a failed build does not escape the method or
            // skip the event-tracker block that follows.
            try {
                jsonObject = EventLogger.newEvent("Abandoned Push Notification Opened");
                jsonObject.put("properties",EventLogger.serialize(
                        new WelcomePushProperties()));
                jsonObject.put("customer_properties",EventLogger.serialize(
                        new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }

        if(FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "shopneyPush");
            map.put("action", "opened");
            map.put("type", "abandoned");
            // The push id is read from preferences under the key "abondonedId" with an empty
            // default, and it is put in the map even when empty, unlike the welcome push, which
            // leaves an empty id out.
            String pushId = BelritoApplication.instance.preferences.getString("abondonedId", "");
            map.put("pushId", pushId);
            // The basket id is added only when AppUtils.getBasketId returns non-empty text, and it
            // is passed through formatId before it is sent.
            if(!android.text.TextUtils.isEmpty(AppUtils.getBasketId())) {
                map.put("basketId", AppUtils.formatId(new IdWrapper(AppUtils.getBasketId())));
            }
            // addDefaults runs after all the specific keys are in the map and before
            // trackPushEvent sends it.
            EventTracker.addDefaults(map);
            EventTracker.getProvider().trackPushEvent("shopneyPush", map);
        }
    }

    /**
     * Tracks an event when an item is added to the cart.
     *
     * @param cart       The cart object to which the item is added.
     * @param product    The product that has been added.
     * @param quantity   The quantity of the added product.
     * @param collection The collection from which the product has been added.
     */
    public void trackAddToCart(CartItem cart, BasketProduct product, int quantity, String collection) {
        // A null product ends the call before anything is sent: no checkout, event-log or
        // AppsFlyer event is raised.
        if (product == null) {
            return;
        }

        String productName = product.getName();
        String sku = product.getSku();
        // Only products with a non-empty brand name reach the per-provider cart trackers and the
        // "Added To Cart" event-log record; the checkout event and the AppsFlyer block further
        // down run for every non-null product.
        if(!TextUtils.isEmpty(product.getBrandName())) {
            // The display name joins brand and product name with no separator, so brand "Brand"
            // and name "Shirt" give "BrandShirt"; the same joined string goes to
            // trackCartItemValue below.
            AnalyticsManager.getInstance().trackCartItem(product.getSku(), String.format("%s%s", product.getBrandName(), productName), product.getPrice(), quantity);
            AnalyticsManager.getInstance().trackCartItemFacebook(product, quantity, collection);
            AnalyticsManager.getInstance().trackCartItemFirebase(product, quantity, collection);
            AnalyticsManager.getInstance().trackCartItemBranch(product, quantity, collection);
            // Here the SKU, not the product id, is turned into a numeric id through IdWrapper and
            // AppUtils.toId and then converted to text.
            AnalyticsManager.getInstance().trackCartItemValue(String.valueOf(AppUtils.toId(new IdWrapper(sku))), String.format("%s%s", product.getBrandName(), productName), product.getCurrency(), product.getPrice());
            // This id, extracted from the product id, is used only in the event-log properties
            // below.
            String id = AppUtils.extractId(product.getId());

            if (FeatureFlags.isEventLogEnabled()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = EventLogger.newEvent("Added To Cart");
                    // CartProperties is built from the cart argument and then given the product
                    // name and the extracted id through setName and setId.
                    CartProperties prop = new CartProperties(cart);
                    prop.setName(productName);
                    prop.setId(id);
                    jsonObject.put("properties", EventLogger.serialize(prop));
                    jsonObject.put("customer_properties", EventLogger.serialize(
                            new CustomerProperties()));
                } catch (Exception e) {
                    jsonObject = null;
                }
                EventLogger.log(EventLogger.wrap(jsonObject));
            }

        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.ADD_BASKET.toString();
        event.category = CheckoutEvent.EventCategory.BASKET.toString();
        // The label is the product id passed through AppUtils.toId, not the SKU that
        // trackCartItemValue received.
        event.label = String.valueOf(AppUtils.toId(new IdWrapper(product.getId())));
        event.value = null;
        analyticsManager.sendEvent(event);

        // Each AppsFlyer parameter except af_quantity is added only when its source value is
        // present, so a product with no price or currency yields a map without af_price or
        // af_currency; af_quantity is always sent as passed.
        if (FeatureFlags.isAppsFlyerEnabled()) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (product.getPrice() != null) {
                params.put("af_price", product.getPrice());
            }
            if (product.getCurrency() != null) {
                params.put("af_currency", product.getCurrency());
            }
            // isEmpty also skips an empty-string name, while the price, currency and id are tested
            // only against null.
            if (!TextUtils.isEmpty(productName)) {
                params.put("af_content", productName);
            }
            if (product.getId() != null) {
                params.put("af_content_id", product.getId());
            }
            // Without a cart there is no content type to send.
            if (cart != null && cart.getProductType() != null) {
                params.put("af_content_type", cart.getProductType());
            }
            params.put("af_quantity", quantity);
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_add_to_cart", params);
        }
    }

    /**
     * Tracks an event when a new delivery address is created.
     *
     * @param address The new address for delivery.
     */
    public void trackAddressCreatedEvent(Order.Address address) {
        // Only the event-log record is produced here: the address is wrapped in AddressProperties
        // next to the default CustomerProperties.
        if(FeatureFlags.isEventLogEnabled()){
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Address Created");
                jsonObject.put("properties",EventLogger.serialize(new AddressProperties(address)));
                jsonObject.put("customer_properties",EventLogger.serialize(
                        new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }
    }

    /**
     * Tracks an event when an address is created.
     *
     */
    public void trackAddressCreated(@Nullable String customerId) {
        // Sends the same shape of checkout event as trackAddressEdited, differing only in the
        // action; the label is the fixed platform string "ANDROID".
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.ADDRESS_CREATED.toString();
        event.category = CheckoutEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        // TextUtils.isEmpty already returns true for null, so the user event is sent only when
        // customerId has at least one character.
        if (!(customerId == null) && !TextUtils.isEmpty(customerId)) {
            AnalyticsManager.getInstance().trackUserEvent(customerId, CheckoutEvent.EventAction.ADDRESS_CREATED.toString());
        }
    }

    /**
     * Tracks an event when an address is edited.
     *
     */
    public void trackAddressEdited(String customerId) {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.ADDRESS_EDITED.toString();
        event.category = CheckoutEvent.EventCategory.CHECKOUT.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        // Same rule as in trackAddressCreated: a null or empty customer id sends only the checkout
        // event.
        if (!(customerId == null) && !TextUtils.isEmpty(customerId)) {
            AnalyticsManager.getInstance().trackUserEvent(customerId, CheckoutEvent.EventAction.ADDRESS_EDITED.toString());
        }
    }

    /**
     * Tracks an event when a menu item from a menu is viewed.
     *
     * @param menuItem The viewed menu item.
     */
    public void trackMenuItemView(MenuItem menuItem) {
        // menuItem is read without a null check, starting with its title for the label, so callers
        // must pass a non-null item.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.MENU_ITEM_VIEW.toString();
        event.category = CheckoutEvent.EventCategory.MENU.toString();
        event.label = menuItem.getTitle();
        event.value = null;
        analyticsManager.sendEvent(event);
        // The event-tracker map, the Adjust parameters and the Branch parameters all carry the
        // same four values: entity "menu", menu id, title and menu type.
        if(FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("entity", "menu");
            map.put("id", menuItem.getMenuId());
            map.put("title", menuItem.getTitle());
            map.put("type", menuItem.getMenuType());
            EventTracker.getProvider().trackEvent("menu_item_view", map);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        // adjustTokens maps event names to Adjust tokens; a null map skips Adjust entirely, and
        // here the token is looked up under "menu_item_view".
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("menu_item_view"));
            // Each Adjust value is added twice under the same key, once as a callback parameter
            // and once as a partner parameter.
            adjustEvent.addCallbackParameter("entity", "menu");
            adjustEvent.addPartnerParameter("entity", "menu");
            String menuId = menuItem.getMenuId();
            adjustEvent.addCallbackParameter("id", menuId);
            adjustEvent.addPartnerParameter("id", menuId);
            String title = menuItem.getTitle();
            adjustEvent.addCallbackParameter("title", title);
            adjustEvent.addPartnerParameter("title", title);
            String menuType = menuItem.getMenuType();
            adjustEvent.addCallbackParameter("type", menuType);
            adjustEvent.addPartnerParameter("type", menuType);
            Adjust.trackEvent(adjustEvent);
        }
        // UrlMatcher.isEnabled gates the Branch dispatch here and in most other methods, while
        // trackShowcaseItemView checks FeatureFlags.isBranchEnabled instead.
        if (UrlMatcher.isEnabled()) {
            // TrackingEventFactory.create receives the event name twice followed by one key and
            // value pair, "entity" and "menu"; the remaining fields are added afterward.
            EventBuilder branchEvent = TrackingEventFactory.create("menu_item_view", "menu_item_view",
                    "entity", "menu");
            branchEvent.addParameter("id", menuItem.getMenuId());
            branchEvent.addParameter("title", menuItem.getTitle());
            branchEvent.addParameter("type", menuItem.getMenuType());
            branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
        }
    }

    /**
     * Tracks an event when an order is placed.
     *
     * @param order The placed order.
     */
    public void trackOrderPlaced(Order.OrderSummary order) {
        // Event log and AppsFlyer only run with a current cart. The Firebase, Facebook and Adjust
        // blocks below run with an order or a current cart.
        Order.Cart cart = BelritoApplication.instance.cart;
        if (cart != null) {
            // The order id stored on AnalyticsManager falls back to an empty string when there is
            // no order or the order has no id.
            AnalyticsManager.getInstance().setOrderId(order != null && order.getId() != null ? order.getId().value : "");
            if(FeatureFlags.isEventLogEnabled()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = EventLogger.newEvent("Order Placed");
                    jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties()));
                    // properties is put first so that address_properties can be nested inside it
                    // by reading it back with get.
                    jsonObject.put("properties", EventLogger.serialize(new OrderProperties(cart)));

                    // Address properties are added only when the cart carries an address; without
                    // one the record still has order and customer properties.
                    if (cart.getAddress() != null) {
                        ((JSONObject) jsonObject.get("properties")).put("address_properties",
                                EventLogger.serialize(new AddressProperties(cart.getAddress())));
                    }
                } catch (Exception e) {
                    jsonObject = null;
                }
                EventLogger.log(EventLogger.wrap(jsonObject));
            }
            if (FeatureFlags.isAppsFlyerEnabled()) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                if (order != null && order.getId() != null) {
                    params.put("af_order_id", order.getId().value);
                }
                // af_receipt_id always comes from the cart id, while af_order_id is present only
                // when the order summary has an id.
                params.put("af_receipt_id", cart.getId().value);

                //Content list.
                ArrayList<String> contents = new ArrayList<>();
                Iterator lineIterator = cart.getLines().getItems().iterator();
                while (lineIterator.hasNext()) {
                    contents.add(((Order.CartLine) lineIterator.next()).getProduct().getTitle());
                }

                ArrayList<String> contentIds = new ArrayList<>();
                ArrayList<String> contentTypes = new ArrayList<>();
                // Walks the application-wide quantities map, keyed by product id, and sums every
                // value, so quantities {a: 2, b: 3} give af_quantity 5.
                Iterator it = BelritoApplication.instance.getQuantities().keySet().iterator();
                int pQuantity = 0;
                while (it.hasNext()
                        ) {
                    String productId = (String) it.next();
                    pQuantity += (Integer) BelritoApplication.instance.getQuantities().get(productId);
                    // A key with no CartItem from AppConfig still counts toward the quantity total
                    // but adds nothing to the id list.
                    CartItem cartItem = AppConfig.getCartItem(productId);
                    if(cartItem != null) {
                        if (cartItem.getProductType() != null && !contentTypes.contains(cartItem.getProductType())) {
                            contentTypes.add(cartItem.getProductType());
                        }
                        // The contains check keeps af_content_list free of duplicates: two keys
                        // that map to the same id through toProductId add it once.
                        if (!contentIds.contains(AppUtils.toProductId(cartItem.getProductId()))) {
                            contentIds.add(AppUtils.toProductId(cartItem.getProductId()));
                        }
                    }
                }
                params.put("af_content_list", contentIds);

                params.put("af_quantity", pQuantity);

                // Revenue and currency come from the order total when its amount and currency are
                // both present, otherwise from the cart total under the same test; when neither
                // passes, both keys are left out.
                if (order != null && order.getTotal() != null && order.getTotal().getAmount() != null && order.getTotal().getCurrency() != null) {
                    params.put("af_revenue", AppUtils.toAmount(order.getTotal().getAmount()));
                    params.put("af_currency", order.getTotal().getCurrency().toString());
                } else {
                    if (cart.getTotal() != null && cart.getTotal().getAmount() != null && cart.getTotal().getCurrency() != null) {
                        params.put("af_revenue", AppUtils.toAmount(cart.getTotal().getAmount()));
                        params.put("af_currency", cart.getTotal().getCurrency().toString());
                    }
                }
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_purchase", params);
            }
        }
        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        // The Firebase purchase is built from the order when there is one, else from the current
        // cart; with neither, nothing is sent.
        if (FeatureFlags.isFirebaseEnabled()) {
            if (order != null) {
                // In this branch the order's total, tax and shipping cost are read without null
                // checks, so each must be present.
                double totalAmount = AppUtils.toAmount(order.getTotal().getAmount());
                double taxAmount = AppUtils.toAmount(order.getTax().getAmount());
                double shippingCost = AppUtils.toAmount(order.getShippingCost().getAmount());
                Bundle bundle = new Bundle();
                ArrayList<FirebaseItem> items = new ArrayList<>();
                Order.Cart currentCart = BelritoApplication.instance.cart;
                if (currentCart != null) {
                    // Items come from the current cart lines even though the amounts come from the
                    // order; with no cart the items array is empty.
                    Iterator iterator = currentCart.getLines().getItems().iterator();
                    while (iterator.hasNext()) {
                        Order.CartLine cartLine = (Order.CartLine) iterator.next();
                        // An item is appended for every line, including a null line or one with no
                        // product, in which case none of its fields are set here.
                        FirebaseItem item = new FirebaseItem();
                        if (cartLine != null && cartLine.getProduct() != null) {
                            item.id = cartLine.getProduct().getId().value;
                            item.title = cartLine.getProduct().getTitle();
                            item.sku = cartLine.getProduct().getSku();
                            // Price is set only when the product has pricing with a price;
                            // otherwise the item's price field is left untouched.
                            if (cartLine.getProduct().getPricing() != null && cartLine.getProduct().getPricing().getPrice() != null) {
                                item.price = AppUtils.toAmount(cartLine.getProduct().getPricing().getPrice().getAmount());
                            }
                        }
                        items.add(item);
                    }
                }
                bundle.putString("transaction_id", AppUtils.formatOrderId(order.getId().value));
                bundle.putDouble("shipping", shippingCost);
                bundle.putDouble("tax", taxAmount);
                bundle.putDouble("value", totalAmount);
                bundle.putString("currency", order.getTotal().getCurrency().toString());
                // Each FirebaseItem becomes an item bundle through createItemBundle, stored in a
                // Parcelable array of the same length and order.
                Parcelable[] parcelables = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    parcelables[i] = firebaseManager.createItemBundle(items.get(i).id, items.get(i).title,
                            items.get(i).sku, items.get(i).price);
                }
                bundle.putParcelableArray("items", parcelables);
                // "true".equals also copes with a null integration value: only the exact text
                // "true" for ga/stopPurchaseEvent switches the event name from "purchase" to
                // "mobile_purchase".
                if (!"true".equals(FeatureFlags.getIntegrationValue("ga", "stopPurchaseEvent"))) {
                    firebaseManager.firebaseAnalytics.a.zza("purchase", bundle);
                } else {
                    firebaseManager.firebaseAnalytics.a.zza("mobile_purchase", bundle);
                }
            } else if (BelritoApplication.instance.cart != null) {
                Order.Cart currentCart = BelritoApplication.instance.cart;
                // Cart total, tax and total currency are read without null checks in this
                // fallback.
                double totalAmount = AppUtils.toAmount(currentCart.getTotal().getAmount());
                double taxAmount = AppUtils.toAmount(currentCart.getTax().getAmount());
                Bundle bundle = new Bundle();
                ArrayList<FirebaseItem> items = new ArrayList<>();
                Iterator iterator = BelritoApplication.instance.cart.getLines().getItems().iterator();
                while (iterator.hasNext()) {
                    Order.CartLine cartLine = (Order.CartLine) iterator.next();
                    FirebaseItem item = new FirebaseItem();
                    if (cartLine != null && cartLine.getProduct() != null) {
                        item.id = cartLine.getProduct().getId().value;
                        item.title = cartLine.getProduct().getTitle();
                        item.sku = cartLine.getProduct().getSku();
                        if (cartLine.getProduct().getPricing() != null && cartLine.getProduct().getPricing().getPrice() != null) {
                            item.price = AppUtils.toAmount(cartLine.getProduct().getPricing().getPrice().getAmount());
                        }
                    }
                    items.add(item);
                }
                bundle.putString("transaction_id", "");
                bundle.putDouble("tax", taxAmount);
                bundle.putDouble("value", totalAmount);
                bundle.putString("currency", currentCart.getTotal().getCurrency().toString());
                Parcelable[] parcelables = new Parcelable[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    parcelables[i] = firebaseManager.createItemBundle(items.get(i).id, items.get(i).title,
                            items.get(i).sku, items.get(i).price);
                }
                bundle.putParcelableArray("items", parcelables);
                if (!"true".equals(FeatureFlags.getIntegrationValue("ga", "stopPurchaseEvent"))) {
                    firebaseManager.firebaseAnalytics.a.zza("purchase", bundle);
                } else {
                    firebaseManager.firebaseAnalytics.a.zza("mobile_purchase", bundle);
                }
            }
        }
        AnalyticsManager facebookManager = AnalyticsManager.getInstance();
        // The facebookEnabled field on AnalyticsManager gates this block rather than a
        // FeatureFlags check.
        if (facebookManager.facebookEnabled) {
            Bundle bundle = new Bundle();
            Order.Cart currentCart = BelritoApplication.instance.cart;
            if (order != null) {
                // The formatted order id becomes fb_content_id; the order amount is wrapped in a
                // BigDecimal and its currency text is resolved through Currency.getInstance.
                String orderId = AppUtils.formatOrderId(order.getId().value);
                // Counts cart lines, not units: two lines of three units each give 2. Left out
                // when there is no cart any more.
                if (currentCart != null) {
                    bundle.putInt("fb_num_items", currentCart.getLines().getItems().size());
                }
                bundle.putString("fb_content_id", orderId);
                bundle.putString("fb_content_type", "product");
                // Currency.getInstance accepts only a known ISO 4217 code, so the order currency's
                // text must be such a code.
                facebookManager.facebookLogger.b(BigDecimal.valueOf(AppUtils.toAmount(order.getTotal().getAmount())), Currency.getInstance(order.getTotal().getCurrency().toString()), bundle);
            } else if (currentCart != null && currentCart.getLines() != null && currentCart.getLines().getItems() != null && currentCart.getLines().getItems().size() >= 1
                    && currentCart.getTotal() != null && currentCart.getTotal().getAmount() != null && currentCart.getTotal().getCurrency() != null) {
                // This cart fallback runs only when the cart has at least one line and a total
                // with amount and currency, so an empty cart sends nothing; the content id here is
                // the formatted cart id.
                bundle.putInt("fb_num_items", currentCart.getLines().getItems().size());
                bundle.putString("fb_content_id", AppUtils.formatId(currentCart.getId()));
                bundle.putString("fb_content_type", "product");
                facebookManager.facebookLogger.b(BigDecimal.valueOf(AppUtils.toAmount(currentCart.getTotal().getAmount())), Currency.getInstance(currentCart.getTotal().getCurrency().toString()), bundle);
            }
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            // The Adjust event is created from the "order_created" token before it is known
            // whether there is an order or a cart; with neither, it is never passed to
            // Adjust.trackEvent.
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("order_created"));
            if (order != null) {
                double totalAmount = AppUtils.toAmount(order.getTotal().getAmount());
                double taxAmount = AppUtils.toAmount(order.getTax().getAmount());
                double shippingCost = AppUtils.toAmount(order.getShippingCost().getAmount());
                String id = AppUtils.formatOrderId(order.getId().value);
                adjustEvent.addCallbackParameter("transaction_id", id);
                adjustEvent.addPartnerParameter("transaction_id", id);
                // Amounts are sent as text from String.valueOf on doubles, so a shipping cost of 5
                // is sent as "5.0".
                String shipping = String.valueOf(shippingCost);
                adjustEvent.addCallbackParameter("shipping", shipping);
                adjustEvent.addPartnerParameter("shipping", shipping);
                String tax = String.valueOf(taxAmount);
                adjustEvent.addCallbackParameter("tax", tax);
                adjustEvent.addPartnerParameter("tax", tax);
                String value = String.valueOf(totalAmount);
                adjustEvent.addCallbackParameter("value", value);
                adjustEvent.addPartnerParameter("value", value);
                String currency = order.getTotal().getCurrency().toString();
                adjustEvent.addCallbackParameter("currency", currency);
                adjustEvent.addPartnerParameter("currency", currency);
                Adjust.trackEvent(adjustEvent);
            } else if (BelritoApplication.instance.cart != null) {
                // Same cart fallback as for Firebase: an empty transaction id, no shipping, and
                // tax, value and currency taken from the cart.
                Order.Cart currentCart = BelritoApplication.instance.cart;
                double totalAmount = AppUtils.toAmount(currentCart.getTotal().getAmount());
                double taxAmount = AppUtils.toAmount(currentCart.getTax().getAmount());
                adjustEvent.addCallbackParameter("transaction_id", "");
                adjustEvent.addPartnerParameter("transaction_id", "");
                String tax = String.valueOf(taxAmount);
                adjustEvent.addCallbackParameter("tax", tax);
                adjustEvent.addPartnerParameter("tax", tax);
                String value = String.valueOf(totalAmount);
                adjustEvent.addCallbackParameter("value", value);
                adjustEvent.addPartnerParameter("value", value);
                String currency = currentCart.getTotal().getCurrency().toString();
                adjustEvent.addCallbackParameter("currency", currency);
                adjustEvent.addPartnerParameter("currency", currency);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    /**
     * Tracks an event when an order shipment is tracked.
     *
     * @param selectedOrderSummary The selected order.
     */
    public void trackOrderShipmentTracked(Order.OrderSummary selectedOrderSummary, String url) {
        // The checkout event is sent even for a null summary; the event log and the order events
        // below need a non-null summary.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.ORDER_SHIPMENT_TRACKED.toString();
        event.category = CheckoutEvent.EventCategory.ORDER.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        if (selectedOrderSummary != null) {
            if(FeatureFlags.isEventLogEnabled()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = EventLogger.newEvent("Order Track Page Opened");
                    // OrderTrackProperties combines the summary with the tracking url argument.
                    jsonObject.put("properties", EventLogger.serialize(new OrderTrackProperties(selectedOrderSummary, url)));
                    jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties()));
                } catch (Exception e) {
                    jsonObject = null;
                }
                EventLogger.log(EventLogger.wrap(jsonObject));
            }
            // The three order events share one formatted id and the fixed action "order_tracking",
            // and they are skipped when the summary has no id.
            if (selectedOrderSummary.getId() != null) {
                String orderId = AppUtils.formatOrderId(selectedOrderSummary.getId().value);
                AnalyticsManager.getInstance().trackOrderEvent(orderId, "order_tracking");
                AnalyticsManager.getInstance().trackOrderEventFacebook(orderId, "order_tracking");
                AnalyticsManager.getInstance().trackOrderEventFirebase(orderId, "order_tracking");
            }
        }
    }

    /**
     * Tracks a page view event.
     *
     * @param page The page being viewed.
     */
    public void trackPageView(BlogArticle page) {
        // A null page sends nothing at all.
        if (page != null) {
            // Only the checkout event depends on a non-empty title; the page-view trackers below
            // run for any non-null page, with or without a title.
            if (!TextUtils.isEmpty(page.getTitle())) {
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                CheckoutEvent event = analyticsManager.event;
                event.action = CheckoutEvent.EventAction.PAGE_VIEW.toString();
                event.category = CheckoutEvent.EventCategory.PAGE.toString();
                event.label = page.getTitle();
                event.value = null;
                analyticsManager.sendEvent(event);
            }
            // All three page trackers receive the same category, the page type formatted by
            // formatPageName, and the page url.
            AnalyticsManager.getInstance().trackPageView(CheckoutEvent.EventCategory.PAGE.toString(), AppUtils.formatPageName(page.getPageType()), page.getUrl());
            AnalyticsManager.getInstance().trackPageFacebook(CheckoutEvent.EventCategory.PAGE.toString(), AppUtils.formatPageName(page.getPageType()), page.getUrl());
            AnalyticsManager.getInstance().trackPageFirebase(CheckoutEvent.EventCategory.PAGE.toString(), AppUtils.formatPageName(page.getPageType()), page.getUrl());
            // The screen property is set to the page url only when the url is non-empty.
            if (!TextUtils.isEmpty(page.getUrl())) {
                AnalyticsManager.getInstance().setScreenProperty(AnalyticsManager.ScreenType.WEB_PAGE.toString(), page.getUrl().toString());
            }
            if(FeatureFlags.isEventLogEnabled()) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = EventLogger.newEvent("Page Viewed");
                    jsonObject.put("properties", EventLogger.serialize(new PageProperties(page)));
                    jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties()));
                } catch (Exception e) {
                    jsonObject = null;
                }
                EventLogger.log(EventLogger.wrap(jsonObject));
            }
        }
    }

    /**
     * Tracks an event when a push notification is opened.
     *
     * @param pushId              The ID of the push notification.
     * @param pushNotificationType The type of the push notification.
     */
    public void trackPushNotificationOpened(String pushId, String pushNotificationType) {
        // The checkout event carries no push details, only the fixed action, category and label.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.PUSH_NOTIFICATION_OPENED.toString();
        event.category = CheckoutEvent.EventCategory.NOTIFICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        if(FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "shopneyPush");
            map.put("action", "opened");
            map.put("type", "regular");
            // pushId and groupId here come from the application object, not from the pushId
            // argument, which is used only to derive a product or collection id.
            map.put("pushId", BelritoApplication.instance.pushId);
            map.put("groupId", BelritoApplication.instance.groupId);
            // The argument is converted by push type: "PRODUCT" adds productId through
            // toProductId, "CATEGORY" adds collectionId through toCollectionId, and any other type
            // adds neither.
            if("PRODUCT".equals(pushNotificationType)){
                map.put("productId", AppUtils.toProductId(pushId));
            }
            if("CATEGORY".equals(pushNotificationType)){
                map.put("collectionId", AppUtils.toCollectionId(pushId));
            }
            EventTracker.addDefaults(map);
            EventTracker.getProvider().trackPushEvent("shopneyPush", map);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            // The Adjust event repeats the event-tracker fields, including type "regular", as
            // callback and partner parameters.
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "shopneyPush");
            adjustEvent.addPartnerParameter("source", "shopneyPush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "regular");
            adjustEvent.addPartnerParameter("type", "regular");
            String appPushId = BelritoApplication.instance.pushId;
            adjustEvent.addCallbackParameter("pushId", appPushId);
            adjustEvent.addPartnerParameter("pushId", appPushId);
            String groupId = BelritoApplication.instance.groupId;
            adjustEvent.addCallbackParameter("groupId", groupId);
            adjustEvent.addPartnerParameter("groupId", groupId);
            if("PRODUCT".equals(pushNotificationType)){
                String productId = AppUtils.toProductId(pushId);
                adjustEvent.addCallbackParameter("productId", productId);
                adjustEvent.addPartnerParameter("productId", productId);
            }
            if("CATEGORY".equals(pushNotificationType)){
                String collectionId = AppUtils.toCollectionId(pushId);
                adjustEvent.addCallbackParameter("collectionId", collectionId);
                adjustEvent.addPartnerParameter("collectionId", collectionId);
            }
            Adjust.trackEvent(adjustEvent);
        }
        if (UrlMatcher.isEnabled()) {
            // The Branch event starts from a source pair and then adds the action, the push and
            // group ids and the same type-dependent id.
            EventBuilder branchEvent = TrackingEventFactory.create("push_notification_opened", "push_notification_opened",
                    "source", "shopneyPush");
            branchEvent.addParameter("action", "opened");
            branchEvent.addParameter("pushId", BelritoApplication.instance.pushId);
            branchEvent.addParameter("groupId", BelritoApplication.instance.groupId);
            if ("PRODUCT".equals(pushNotificationType)) {
                branchEvent.addParameter("productId", AppUtils.toProductId(pushId));
            }
            if ("CATEGORY".equals(pushNotificationType)) {
                branchEvent.addParameter("collectionId", AppUtils.toCollectionId(pushId));
            }
            branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
        }
        if(FeatureFlags.isEventLogEnabled()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Push Notification Opened");
                // properties is set only for a non-empty pushId, while customer_properties is
                // added either way.
                if (!TextUtils.isEmpty(pushId)) {
                    jsonObject.put("properties", EventLogger.serialize(new PushProperties(pushId,
                            pushNotificationType)));
                }
                jsonObject.put("customer_properties",EventLogger.serialize(
                        new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }
    }

    /**
     * Tracks a quick action event.
     *
     * @param conversionType   The type of the quick action.
     * @param conversionName   The name of the quick action.
     * @param conversionAction The action performed during the quick action.
     */
    public void trackQuickAction(@Nullable Integer conversionType, String conversionName, String conversionAction) {
        // A null conversionType skips the checkout event but still produces the event-log record
        // below.
        if (conversionType != null) {
            // Case 1 and the default case send the same event: conversionName as action, the
            // quick-action category and the label "ANDROID".
            switch (conversionType) {
                case 1: {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    CheckoutEvent event = analyticsManager.event;
                    event.action = conversionName;
                    event.category = CheckoutEvent.EventCategory.QUICK_ACTION.toString();
                    event.label = "ANDROID";
                    event.value = null;
                    analyticsManager.sendEvent(event);
                    break;
                }
                default: {
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    CheckoutEvent event = analyticsManager.event;
                    event.action = conversionName;
                    event.category = CheckoutEvent.EventCategory.QUICK_ACTION.toString();
                    event.label = "ANDROID";
                    event.value = null;
                    analyticsManager.sendEvent(event);
                    break;
                }
            }
        }
        if(FeatureFlags.isEventLogEnabled()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Quick Action Clicked");
                // QuickActionProperties takes the name and the action string; the action argument
                // is used only in this record.
                jsonObject.put("properties", EventLogger.serialize(new QuickActionProperties(
                                conversionName,
                                conversionAction)));
                jsonObject.put("customer_properties", EventLogger.serialize(
                        new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }
    }

    /**
     * Tracks a product search event.
     *
     * @param searchTerm    The term that is being searched for.
     * @param matchingCount The count of matching products.
     */
    public void trackProductSearch(String searchTerm, int matchingCount) {
        // A null or empty search term returns before any provider is called.
        if (TextUtils.isEmpty(searchTerm)) {
            return;
        }
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        // Only setSearchTerm is called on the shared event before sending; action, category, label
        // and value are not assigned in this method.
        event.setSearchTerm(searchTerm);
        analyticsManager.sendEvent(event);

        if(FeatureFlags.isEventLogEnabled()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Product Search");
                jsonObject.put("properties", EventLogger.serialize(new SearchProperties(searchTerm, matchingCount)));
                jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }

        if(FeatureFlags.isEventTrackerEnabled()) {
            SearchTracker tracker = EventTracker.getSearchTracker();
            HashMap<String, Object> map = new HashMap<>();
            map.put("keyword", searchTerm);
            // The event-tracker page call uses the fixed page name "searchPage", an empty path,
            // and the match count as resultCount.
            map.put("resultCount", matchingCount);
            map.put("path", "");
            tracker.tracker.trackPage("searchPage", map);
        }

        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("search_event"));
            adjustEvent.addCallbackParameter("search_query", searchTerm);
            adjustEvent.addPartnerParameter("search_query", searchTerm);
            // The match count goes to Adjust as text, so 12 is sent as "12".
            String searchCount = String.valueOf(matchingCount);
            adjustEvent.addCallbackParameter("search_result", searchCount);
            adjustEvent.addPartnerParameter("search_result", searchCount);
            Adjust.trackEvent(adjustEvent);
        }

        if (UrlMatcher.isEnabled()) {
            BranchUniversalObject universalObject = new BranchUniversalObject();
            universalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC).setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
            ContentMetadata contentMetadata = new ContentMetadata();
            // The custom metadata uses the search term itself as key and the count as value: term
            // "shoes" with 12 matches gives the pair shoes to "12".
            contentMetadata.addCustomMetadata(searchTerm, String.valueOf(matchingCount));
            universalObject.setContentMetadata(contentMetadata);

            // The search term is added twice, as the search-query data field and as the "search"
            // parameter, and the universal object is attached through the objects collection.
            EventBuilder branchEvent = new EventBuilder(BranchEventType.SEARCH);
            branchEvent.addData(io.branch.referral.r_2.SearchQuery.getKey(), searchTerm);
            Collections.addAll(branchEvent.objects, universalObject);
            branchEvent.setTitle("Product Search");
            branchEvent.addParameter("search", searchTerm);
            branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
        }

        if (FeatureFlags.isAppsFlyerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("af_search_string", searchTerm);
            // AppsFlyer receives the match count under af_quantity.
            map.put("af_quantity", matchingCount);
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_search", map);
        }
        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle bundle = new Bundle();
            // Firebase gets only the search term; the match count is not included.
            bundle.putString("search_term", searchTerm);
            firebaseManager.firebaseAnalytics.a.zza("search", bundle);
        }
    }

    /**
     * Tracks an event when a showcase item is viewed.
     *
     * @param showcaseItem The ID of the showcase item.
     * @param name         The name of the showcase.
     */
    public void trackShowcaseItemView(String showcaseItem, String name) {
        // The showcase id becomes the checkout label, and that event is sent even when name is
        // empty.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.SHOWCASE_ITEM_VIEW.toString();
        event.category = CheckoutEvent.EventCategory.SHOWCASE.toString();
        event.label = showcaseItem;
        event.value = null;
        analyticsManager.sendEvent(event);
        // The event-tracker, Adjust and Branch events are sent only for a non-empty name, which
        // serves as their id; isEmpty alone would already reject null.
        if (name != null && !TextUtils.isEmpty(name)) {
            if(FeatureFlags.isEventTrackerEnabled()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("entity", "showcase");
                map.put("id", name);
                EventTracker.getProvider().trackEvent(CheckoutEvent.EventAction.SHOWCASE_ITEM_VIEW.toString(), map);
            }
            AnalyticsManager adjustManager = AnalyticsManager.getInstance();
            if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("showcase_item_view"));
                adjustEvent.addCallbackParameter("entity", "showcase");
                adjustEvent.addPartnerParameter("entity", "showcase");
                adjustEvent.addCallbackParameter("id", name);
                adjustEvent.addPartnerParameter("id", name);
                Adjust.trackEvent(adjustEvent);
            }
            // This Branch block is gated by FeatureFlags.isBranchEnabled rather than the
            // UrlMatcher.isEnabled check used by the other Branch blocks in this class.
            if (FeatureFlags.isBranchEnabled()) {
                EventBuilder branchEvent = TrackingEventFactory.create("showcase_item_view", "showcase_item_view",
                        "entity", "showcase");
                branchEvent.addParameter("id", name);
                branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
            }
        }
    }

    /**
     * Tracks a signup event.
     *
     * @param customer The signed up customer.
     */
    public void trackSignup(Order.Customer customer) {
        // customer must be non-null: its email and id are read without checks, and getId().value
        // must be present for the user event below.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        CheckoutEvent event = analyticsManager.event;
        event.action = CheckoutEvent.EventAction.SIGNUP.toString();
        event.category = CheckoutEvent.EventCategory.APPLICATION.toString();
        event.label = "ANDROID";
        event.value = null;
        analyticsManager.sendEvent(event);
        String email = customer.getEmail();

        if(FeatureFlags.isEventLogEnabled()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Account Created");
                jsonObject.put("properties", EventLogger.serialize(new AccountProperties()));
                // Unlike the other records, CustomerProperties here is built from the new
                // customer's email rather than with no arguments.
                jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties(email)));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }

        // The user event is keyed by the customer id converted with toCustomerId and turned into
        // text, together with the signup action.
        AnalyticsManager.getInstance().trackUserEvent(String.valueOf(AppUtils.toCustomerId(new IdWrapper(customer.getId().value))), CheckoutEvent.EventAction.SIGNUP.toString());
        AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isFirebaseEnabled()) {
            Bundle bundle = new Bundle();
            // Firebase and AppsFlyer both record the registration method as the fixed string
            // "ANDROID".
            bundle.putString("method", "ANDROID");
            firebaseManager.firebaseAnalytics.a.zza("sign_up", bundle);
        }
        if (FeatureFlags.isAppsFlyerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("af_registration_method", "ANDROID");
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_complete_registration", map);
        }
    }

    /**
     * Tracks an event for App Open for the welcome push notification.
     */
    public void trackWelcomePushOpened() {
        // The welcome push produces an event-log record but no checkout event.
        if(FeatureFlags.isEventLogEnabled()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = EventLogger.newEvent("Welcome Push Notification Opened");
                jsonObject.put("properties", EventLogger.serialize(new WelcomePushProperties()));
                jsonObject.put("customer_properties", EventLogger.serialize(new CustomerProperties()));
            } catch (Exception e) {
                jsonObject = null;
            }
            EventLogger.log(EventLogger.wrap(jsonObject));
        }
        if(FeatureFlags.isEventTrackerEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "shopneyPush");
            map.put("action", "opened");
            map.put("type", "welcome");
            // The id comes from the "welcomePushId" preference, defaulting to empty, and is added
            // only when non-empty; the same preference is read again for Adjust and Branch.
            String pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "");
            if(!TextUtils.isEmpty(pushId)){
                map.put("pushId", pushId);
            }
            EventTracker.addDefaults(map);
            EventTracker.getProvider().trackPushEvent("shopneyPush", map);
        }
        AnalyticsManager adjustManager = AnalyticsManager.getInstance();
        if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
            // This uses the same "push_notification_opened" token as trackPushNotificationOpened;
            // the type "welcome" tells the two apart.
            AdjustEvent adjustEvent = new AdjustEvent(adjustManager.adjustTokens.get("push_notification_opened"));
            adjustEvent.addCallbackParameter("source", "shopneyPush");
            adjustEvent.addPartnerParameter("source", "shopneyPush");
            adjustEvent.addCallbackParameter("action", "opened");
            adjustEvent.addPartnerParameter("action", "opened");
            adjustEvent.addCallbackParameter("type", "welcome");
            adjustEvent.addPartnerParameter("type", "welcome");
            String pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                adjustEvent.addCallbackParameter("pushId", pushId);
                adjustEvent.addPartnerParameter("pushId", pushId);
            }

            Adjust.trackEvent(adjustEvent);
        }
        if (UrlMatcher.isEnabled()) {
            // Here the factory's key and value pair is action "opened" rather than a source, and
            // the type "welcome" is added afterward.
            EventBuilder branchEvent = TrackingEventFactory.create("push_notification_opened", "push_notification_opened",
                    "action", "opened");
            branchEvent.addParameter("type", "welcome");
            String pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "");
            if (!TextUtils.isEmpty(pushId)) {
                branchEvent.addParameter("pushId", pushId);
            }
            branchEvent.dispatch(BelritoApplication.instance.getApplicationContext());
        }
    }
}
