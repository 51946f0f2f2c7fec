/*
 * Runs once the checkout request from the basket has finished, and always hides the progress view
 * first. If the request succeeded with a non-empty results array, it shows a stock-alert dialog
 * whose button runs a BasketAction over those results. Otherwise it disables both checkout buttons
 * and sends checkout-start events. The generic tracker, the event logger, AppsFlyer, Firebase and
 * Adjust each receive one, but only when the shared cart exists and each service's flag is on. It
 * then either links the signed-in customer to the checkout or starts checkout directly. Basket
 * quantities, the cart and the discount codes are all read from the application singleton.
 */
package app.callbacks4;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.klaviyo.FirebaseItem;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

import app.actions.BasketAction;
import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsEvents;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.DialogButtonListener;
import app.klaviyo.CustomerProperties;
import app.klaviyo.EventLogger;
import app.klaviyo.OrderProperties;
import app.listeners2.ShopifyCheckoutApi;
import app.model.BasketProduct;
import app.model.FeatureFlags;
import app.model.ProductVariant;
import app.model.TrackingEvent;
import app.model.UserRecord;
import app.model.VariantRecord;
import app.order.Order;
import app.res.IconRes;
import app.res.StringRes;
import app.text.TextConcat;
import app.text.TextConcat3;

/**
 * Handles the result of the checkout request started from the basket.
 */
public final class BasketCheckoutRunnable implements Runnable {

    /**
     * Selects "Web_Checkout" or "Native" as the tracked checkout type. It is also passed on
     * unchanged to CustomerAssociationCallback or startCheckout.
     */
    public final boolean webCheckout;

    /**
     * Its outer activity supplies the progress view, both checkout buttons and the basket total
     * used below.
     */
    public final CommonBasketActivity.CheckoutCallback host;

    /**
     * On the alert path, element 0 is cast to a HashMap from basket key to Integer. The whole
     * array is handed to BasketAction.
     */
    public final Object[] results;

    /**
     * True together with a non-empty results array selects the stock-alert path. Every other
     * combination, including a false value, continues to checkout.
     */
    public final boolean succeeded;

    public BasketCheckoutRunnable(
        CommonBasketActivity.CheckoutCallback host,
        boolean succeeded,
        Object[] results,
        boolean webCheckout
    ) {
        this.host = host;
        this.succeeded = succeeded;
        this.results = results;
        this.webCheckout = webCheckout;
    }

    @Override
    public void run() {

        // Hidden on both paths; the checkout path may show it again just before linking the
        // customer.
        host.outer.progressLayout.setVisibility(View.GONE);

        if (succeeded && results != null && results.length > 0) {
            String msg = "";
            for (String key : ((HashMap<String, Integer>) results[0]).keySet()) {

                String title = "";
                BasketProduct p = AppConfig.findBasketProduct(io.realm.m0_2.V(), key);
                if (p != null) {
                    title = p.getTitle();

                    for (ProductVariant val : p.getOptions()) {
                        title = TextConcat.start(title, "/").append(val.getValue()).toString();
                    }
                }

                msg = TextConcat3.start(msg, title, " : ")
                    .append(BelritoApplication.instance.getBasketQuantities().get(key))
                    .append(" -> ")
                    .append(((HashMap<String, Integer>) results[0]).get(key))
                    .append("\n")
                    .toString();
            }

            CommonBasketActivity activity = host.outer;
            AlertDialogHelper helper = new AlertDialogHelper(activity);
            // Built with the same host and results and the constant 2. It only runs when the
            // dialog's action button is tapped.
            BasketAction action = new BasketAction(host, results, 2);
            // The builder is stored on the helper before show(), because applyStyle, styleButton
            // and DialogButtonListener all reach the dialog through helper.dialogBuilder. The
            // title is uppercased here in code.
            helper.dialogBuilder = new BelritoAlertDialogBuilder(activity,
                BelritoApplication.instance.getResources()
                    .getString(StringRes.basket_out_of_stock_title)
                    .toUpperCase(),
                BelritoApplication.instance.getResources()
                    .getString(StringRes.basket_out_of_stock_content),
                null, null,
                IconRes.stockalert, -1);
            // Styling and every change to the action button happen after show(), on the dialog
            // that is already displayed.
            helper.dialogBuilder.show();
            AlertDialogHelper.applyStyle(helper.dialogBuilder, helper.context);

            helper.dialogBuilder.getActionButton().setAllCaps(true);
            // The button text is forced to capitals twice: by setAllCaps above and by the
            // uppercase resource text.
            helper.dialogBuilder.getActionButton()
                .setText(BelritoApplication.instance.getResources()
                    .getString(StringRes.basket_out_of_stock_button));
            AlertDialogHelper.styleButton(helper.context, helper.dialogBuilder.getActionButton());

            helper.dialogBuilder.getActionButton().setVisibility(View.VISIBLE);

            // Tapping the button hands both the helper and the BasketAction to
            // DialogButtonListener.
            helper.dialogBuilder.getActionButton().setOnClickListener(new DialogButtonListener(helper,
                action));

        } else {
            // Both buttons are disabled before any tracking or network step, so the user cannot
            // start a second checkout from this screen meanwhile. Nothing in this method enables
            // them again.
            host.outer.checkoutButton.setEnabled(false);
            host.outer.secondaryCheckoutButton.setEnabled(false);
            AnalyticsEvents instance = AnalyticsEvents.getInstance();
            String checkoutType;

            if (webCheckout) {
                checkoutType = "Web_Checkout";
            } else {
                checkoutType = "Native";
            }

            // The activity's basket total narrowed to float for the tracker's event value; for
            // example, 49.99 becomes 49.99f.
            float basketTotalVal = (float) host.outer.basketTotal;

            // Every analytics block below depends on this cart being non-null. The customer lookup
            // and the checkout step after them run whether or not it is null.
            Order.Cart cart = BelritoApplication.instance.checkout;

            Objects.requireNonNull(instance);

            if (cart != null) {
                AnalyticsManager manager = AnalyticsManager.getInstance();
                Float totalAmount = basketTotalVal;
                if (totalAmount == null) totalAmount = 0F;
                // The manager's shared currentEvent object is overwritten field by field and then
                // sent. Any later reader of currentEvent sees these checkout values.
                TrackingEvent event = manager.currentEvent;
                event.action = TrackingEvent.Action.CHECKOUT_TYPE.toString();
                event.category = TrackingEvent.Category.BASKET.toString();
                event.label = checkoutType;
                event.value = totalAmount;
                manager.sendEvent(event);

                // Builds a "Checkout Created" event carrying customer properties and order
                // properties derived from the cart, then sends it through EventLogger.
                if (FeatureFlags.isKlaviyoEnabled()) {
                    JSONObject object;
                    try {
                        object = EventLogger.createEvent("Checkout Created");
                        object.put("customer_properties",
                            EventLogger.toProperties(new CustomerProperties()));
                        object.put("properties",
                            EventLogger.toProperties(new OrderProperties(cart)));
                    } catch (Exception e) {
                        object = null;
                    }
                    EventLogger.send(EventLogger.buildRequest(object));
                }

                // Records the checkout type through a separate call, in addition to the label
                // already set on the event above.
                AnalyticsManager.getInstance().trackCheckoutType(checkoutType);

                if (FeatureFlags.isAppsFlyerEnabled()) {
                    HashMap<String, Object> eventMap = new HashMap<>();

                    // Price and currency are added only when the cart has a total price; the
                    // remaining keys are always sent.
                    if (cart.getTotalPrice() != null) {
                        eventMap.put("af_price", cart.getTotalPrice().getAmount());
                        eventMap.put("af_currency",
                            cart.getTotalPrice().getCurrencyCode().toString());
                    }

                    // The two lists are kept free of duplicates, while quantity sums every basket
                    // entry. For example, two variants of one product with quantities 2 and 1 give
                    // one product id and af_quantity 3.
                    ArrayList productIds = new ArrayList<>();
                    ArrayList productTypes = new ArrayList<>();
                    int quantity = 0;
                    Iterator variantIds = com.facebook.login.BasketProductIds.iterator(
                        BelritoApplication.instance);
                    while (variantIds.hasNext()) {
                        String variantId = (String) variantIds.next();
                        // Every variant id in the basket adds its basket quantity here, including
                        // ids that have no VariantRecord.
                        quantity =
                            quantity + ((Integer) BelritoApplication.instance.getBasketQuantities()
                                .get(variantId)).intValue();

                        // A variant without a record still counts toward the quantity, but adds no
                        // product id or product type.
                        VariantRecord mvariant = AppConfig.findVariantRecord(variantId);
                        if (mvariant != null) {
                            if (mvariant.getProductType() != null
                                && !productTypes.contains(mvariant.getProductType())) {
                                productTypes.add(mvariant.getProductType());
                            }
                            // The id is formatted before both the contains check and the add, so
                            // duplicates are compared in formatted form.
                            if (!productIds.contains(
                                AppUtils.formatId(mvariant.getProductId()))) {
                                productIds.add(
                                    AppUtils.formatId(mvariant.getProductId()));
                            }
                        }
                    }
                    eventMap.put("af_content_id", productIds);
                    eventMap.put("af_content_type", productTypes);
                    eventMap.put("af_quantity", quantity);

                    AppsFlyerLib.getInstance()
                        .logEvent(BelritoApplication.instance.getApplicationContext(),
                            "af_initiated_checkout", eventMap);
                }

                AnalyticsManager firebaseManager = AnalyticsManager.getInstance();

                // GA4 begin_checkout event with currency, basket total, coupons and basket items
                Objects.requireNonNull(firebaseManager);

                if (FeatureFlags.isFirebaseEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currency",
                        cart.getCurrencyCode().toString());
                    bundle.putDouble("value",
                        AppUtils.toDouble(cart.getTotalPrice().getAmount()));
                    // The coupon is sent only when discount codes exist. All codes go as the
                    // collection's toString() form in one string.
                    if (BelritoApplication.instance.discountCodes != null &&
                        !BelritoApplication.instance.discountCodes.isEmpty()) {
                        bundle.putString("coupon",
                            BelritoApplication.instance.discountCodes.toString());
                    }

                    // Create firebase items list from cart lines
                    ArrayList<FirebaseItem> firebaseItemArrayList = new ArrayList<>();
                    // Adds one FirebaseItem per cart line. A line without a variant still adds an
                    // item with its fields unset, and price is set only when both the price info
                    // and its price are present.
                    Iterator lines =
                        android.support.v4.media.c_2.d(cart);
                    while (lines.hasNext()) {
                        Order.CartLine line = (Order.CartLine) lines.next();
                        FirebaseItem item = new FirebaseItem();
                        if (line.getVariant() != null) {
                            item.itemId = line.getVariant().getId().value;
                            item.itemName = line.getVariant().getDisplayName();
                            item.itemVariant = line.getVariant().getTitle();
                            if (line.getVariant()
                                .getPriceInfo() != null && line.getVariant().getPriceInfo().getPrice() != null) {
                                item.price = AppUtils.toDouble(line.getVariant()
                                    .getPriceInfo()
                                    .getPrice()
                                    .getAmount());
                            }
                        }
                        firebaseItemArrayList.add(item);
                    }

                    // Each item becomes a parcelable bundle through createItemBundle, in cart-line
                    // order, for the "items" array.
                    Parcelable[] parcelables = new Parcelable[firebaseItemArrayList.size()];
                    for (int i = 0; i < firebaseItemArrayList.size(); i++) {
                        parcelables[i] = firebaseManager.createItemBundle(
                            firebaseItemArrayList.get(i).itemId,
                            firebaseItemArrayList.get(i).itemName,
                            firebaseItemArrayList.get(i).itemVariant,
                            firebaseItemArrayList.get(i).price);
                    }
                    bundle.putParcelableArray("items",
                        parcelables);

                    firebaseManager.firebaseAnalytics.a.zza("begin_checkout", bundle);
                }

                AnalyticsManager adjustManager = AnalyticsManager.getInstance();
                // Adjust checkout event with currency, basket total, coupons and basket items
                Objects.requireNonNull(adjustManager);

                // Runs only when Adjust is enabled and the token map is loaded. The event token is
                // that map's "checkout_type" entry.
                if (FeatureFlags.isAdjustEnabled() && adjustManager.adjustTokens != null) {
                    AdjustEvent adjustEvent =
                        new AdjustEvent(adjustManager.adjustTokens.get("checkout_type"));

                    // Each value is attached twice under the same key, once as a callback
                    // parameter and once as a partner parameter.
                    String currency_param = cart.getCurrencyCode().toString();
                    adjustEvent.addCallbackParameter("currency", currency_param);
                    adjustEvent.addPartnerParameter("currency", currency_param);

                    String total_param = String.valueOf(
                        AppUtils.toDouble(cart.getTotalPrice().getAmount()));
                    adjustEvent.addCallbackParameter("value", total_param);
                    adjustEvent.addPartnerParameter("value", total_param);

                    if (BelritoApplication.instance.discountCodes != null &&
                        !BelritoApplication.instance.discountCodes.isEmpty()) {
                        String coupon_param = BelritoApplication.instance.discountCodes.toString();
                        adjustEvent.addCallbackParameter("coupon", coupon_param);
                        adjustEvent.addPartnerParameter("coupon", coupon_param);
                    }

                    // Rebuilds the item list from the cart lines in the same way as the Firebase
                    // block, independently of it.
                    ArrayList<FirebaseItem> items = new ArrayList<>();
                    Iterator lines =
                        android.support.v4.media.c_2.d(cart);
                    while (lines.hasNext()) {
                        Order.CartLine line = (Order.CartLine) lines.next();
                        FirebaseItem item = new FirebaseItem();
                        if (line.getVariant() != null) {
                            item.itemId = line.getVariant().getId().value;
                            item.itemName = line.getVariant().getDisplayName();
                            item.itemVariant = line.getVariant().getTitle();
                            if (line.getVariant()
                                .getPriceInfo() != null && line.getVariant().getPriceInfo().getPrice() != null) {
                                item.price = AppUtils.toDouble(line.getVariant()
                                    .getPriceInfo()
                                    .getPrice()
                                    .getAmount());
                            }
                        }
                        items.add(item);
                    }

                    Parcelable[] parcelables = new Parcelable[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        parcelables[i] = adjustManager.createItemBundle(
                            items.get(i).itemId, items.get(i).itemName,
                            items.get(i).itemVariant, items.get(i).price);
                    }

                    // Adjust parameters are strings, so the bundles are joined by Arrays.toString
                    // into a single "[first, second]" style text.
                    String items_param = Arrays.toString(parcelables);
                    adjustEvent.addCallbackParameter("items", items_param);
                    adjustEvent.addPartnerParameter("items", items_param);

                    Adjust.trackEvent(adjustEvent);
                }
            }

            // A missing user or a missing email both yield an empty string, which sends the flow
            // straight to startCheckout.
            UserRecord user =
                AppConfig.findCurrentUser(io.realm.m0_2.V());
            String email = user != null && user.getEmail() != null
                ? user.getEmail() : "";
            if (!TextUtils.isEmpty(email)) {
                // With an email, the progress view is shown again while associateCustomer links
                // the customer. CustomerAssociationCallback continues from there with the same
                // webCheckout flag.
                host.outer.progressLayout.setVisibility(View.VISIBLE);
                ShopifyCheckoutApi.associateCustomer(
                    new CustomerAssociationCallback(host,
                        webCheckout));
            } else {
                CommonBasketActivity.startCheckout(host.outer,
                    webCheckout);
            }
        }
    }
}
