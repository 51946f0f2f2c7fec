/*
 * Exercises the basket screen against the storefront the tests talk to. Each test starts from two
 * basket lines, one shirt at 40.00 and two totes at 15.00, 70.00 in all. From there the tests
 * check quantity edits, totals, saved quantities, checkout creation, discount and gift-card codes,
 * notes, stock limits, sign-in and cart protection. Storefront answers arrive asynchronously, so
 * the helpers poll with short sleeps while idling the main looper until a callback, a started
 * activity or a hidden progress layout shows the work is done. Application state lives in static
 * and singleton fields shared across tests, which setUp and the @After hook reset.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;
import com.belrito.base.view.BelritoEditText;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.model.BasketProduct;
import io.realm.m0_2;

@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {

    /**
     * Runs before every test so each one starts from the same stored products, user records and
     * analytics state, then with the same two basket lines.
     */
    @Before
    public void setUp() {
        m0_2.V().delete(BasketProduct.class);
        m0_2.V().delete(models.UserRecord.class);
        // The static instance is reset so the Facebook event names asserted in
        // quantitiesChangeAndTotalsFollow are not left over from earlier tests.
        AnalyticsManager.instance = null;
        addTwoLines();
    }

    /**
     * StartApp.forget runs after every test, including those that never called StartApp.startUp,
     * so start-up state does not carry into the next test.
     */
    @After
    public void forgetTheStore() throws Exception {
        StartApp.forget();
    }

    /** Two products added to the basket: a Linen Shirt in S and two Canvas Totes. */
    static void addTwoLines() {
        // Products are written first. Quantities are keyed by variant id, not product id, so the
        // shirt's 2001 and the tote's 2003 are what the totals and saved JSON refer to.
        AppConfig.writeList(List.of(line("gid://shopify/Product/1001", "gid://shopify/ProductVariant/2001", "Linen Shirt", 40.0),
                line("gid://shopify/Product/1002", "gid://shopify/ProductVariant/2003", "Canvas Tote", 15.0)));
        // The shirt goes through saveBasket with quantity 1, while the tote's quantity 2 is put
        // straight into the live quantity map; together they give 1 × 40.00 + 2 × 15.00 = 70.00.
        BelritoApplication.instance.saveBasket(Map.of("gid://shopify/ProductVariant/2001", 1));
        BelritoApplication.instance.getBasketQuantities().put("gid://shopify/ProductVariant/2003", 2);
    }

    /**
     * Builds a basket product priced in USD; the totals the tests read show the amount with two
     * decimals followed by this currency, as in 70.00 USD.
     */
    private static BasketProduct line(String productId, String variantId, String name, double price) {
        BasketProduct line = new BasketProduct();
        line.id = productId;
        line.variantId = variantId;
        line.name = name;
        line.price = price;
        line.currency = "USD";
        return line;
    }

    /**
     * Measures the list and lays it out in a 1000 × 2000 box before each lookup, because a
     * RecyclerView creates view holders only during layout. Without it,
     * findViewHolderForAdapterPosition gives null and the call throws. Repeating it after each
     * click picks up rows rebound by the change.
     */
    private static View row(CommonBasketActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String total(CommonBasketActivity activity) {
        return ((TextView) activity.findViewById(R.id.basketTotal)).getText().toString();
    }

    private static int savedQuantity(String variantId) {
        // Reads the basket JSON saved in the application's preferences. Gson's untyped Map parse
        // turns every number into a Double, hence intValue. A variant missing from the saved JSON
        // makes get return null and the unboxing throw.
        String saved = BelritoApplication.instance.x.getString("basket", "");
        return new com.google.gson.Gson().<Map<String, Double>>fromJson(saved, Map.class).get(variantId).intValue();
    }

    @Test
    public void quantitiesChangeAndTotalsFollow() throws Exception {
        StartApp.startUp();
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // Opening the screen shows 1 × 40.00 + 2 × 15.00 before any edit.
        assertEquals("70.00 USD", total(activity));
        // The list is fetched once and asserted as the test goes on, so this same names object is
        // expected to collect each later event.
        List<String> facebookEvents = AnalyticsManager.getInstance().facebookLogger.logger.names;

        // Plus.
        row(activity, 0).findViewById(R.id.basketItemPlus).performClick();
        // After plus, the shirt line is 2 × 40.00 and the total is 80.00 + 30.00 = 110.00. The new
        // quantity is saved at once and one add-to-cart event is logged.
        assertEquals("2", ((TextView) row(activity, 0).findViewById(R.id.basketItemQuantity)).getText().toString());
        assertEquals("110.00 USD", total(activity));
        assertEquals(2, savedQuantity("gid://shopify/ProductVariant/2001"));
        assertEquals(List.of("fb_mobile_add_to_cart"), facebookEvents);

        // Minus, never below one.
        row(activity, 0).findViewById(R.id.basketItemMinus).performClick();
        // Minus is pressed twice from 2. The first press brings the shirt to 1; the second is
        // refused, leaving 70.00 and only one remove_from_cart event.
        row(activity, 0).findViewById(R.id.basketItemMinus).performClick();
        assertEquals("1", ((TextView) row(activity, 0).findViewById(R.id.basketItemQuantity)).getText().toString());
        assertEquals("70.00 USD", total(activity));
        assertEquals(1, savedQuantity("gid://shopify/ProductVariant/2001"));
        assertEquals(List.of("fb_mobile_add_to_cart", "remove_from_cart"), facebookEvents);

        // A typed quantity: zero keeps the dialog open, four is taken.
        row(activity, 1).findViewById(R.id.basketItemQuantity).performClick();
        // Clicking the tote's quantity opens a dialog; the latest dialog Robolectric recorded is
        // the one just shown.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        BelritoEditText input = dialog.findViewById(R.id.quantityInput);
        input.setText("0");
        dialog.findViewById(R.id.quantityConfirmButton).performClick();
        // A typed 0 is rejected and the dialog stays open; 4 is accepted, giving 40.00 + 4 × 15.00
        // = 100.00.
        assertTrue(dialog.isShowing());
        input.setText("4");
        dialog.findViewById(R.id.quantityConfirmButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("4", ((TextView) row(activity, 1).findViewById(R.id.basketItemQuantity)).getText().toString());
        assertEquals("100.00 USD", total(activity));
        assertEquals(4, savedQuantity("gid://shopify/ProductVariant/2003"));

        // Remove, after the dialog asks.
        row(activity, 0).findViewById(R.id.basketItemRemove).performClick();
        // Confirms the removal in the alert. The timed idle lets main-thread work posted up to 500
        // ms ahead run before the list and total are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertActionButton).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Only the totes remain, so the total is 4 × 15.00 = 60.00 and the shirt's variant id is
        // gone from the saved JSON.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("60.00 USD", total(activity));
        assertFalse(BelritoApplication.instance.x.getString("basket", "").contains("2001"));
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    /** Creates a checkout from the basket and waits on the main looper for the answer. */
    private static Object[] createCheckout(CommonBasketActivity activity) throws InterruptedException {
        // A one-element array holds the answer because the anonymous callback can only capture
        // effectively final locals; answer[0] stays null until the callback runs.
        Object[][] answer = new Object[1][];
        activity.createCheckout(new app.listeners2.ResultCallback() {
            @Override
            public void onResult(boolean success, Object... data) {
                // data is the varargs array itself, so the result is {success, Object[] data} and
                // callers cast the second element back to Object[].
                answer[0] = new Object[] {success, data};
            }
        });
        // Waits at most about ten seconds (1000 × 10 ms), idling the main looper so a callback
        // posted to it can run. On timeout null is returned and the caller's indexing throws.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return answer[0];
    }

    @Test
    public void checkoutHoldsTheBasketLines() throws Exception {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // Creating a checkout from the two basket lines succeeds, and the result is read back from
        // the application's cart field.
        assertEquals(true, createCheckout(activity)[0]);

        aa.o_2.l1_2 checkout = BelritoApplication.instance.cart;
        assertTrue(checkout.getId().value.startsWith("gid://shopify/Checkout/"));
        List<?> edges = checkout.r().n();
        // There is one line item per basket line, in basket order: the shirt with quantity 1, then
        // the totes with 2.
        assertEquals(2, edges.size());
        app.util.builder.LineItemFields first = ((app.util.builder.LineItemFields) edges.get(0)).getNode();
        assertEquals(1, ((Number) first.get("quantity")).intValue());
        assertEquals("Linen Shirt", first.getTitle());
        app.util.builder.LineItemFields second = ((app.util.builder.LineItemFields) edges.get(1)).getNode();
        assertEquals(2, ((Number) second.get("quantity")).intValue());
        // 70.00 of lines and the storefront's 10% tax.
        assertEquals(0, new java.math.BigDecimal("77").compareTo(checkout.y().n()));

        // A variant the store does not sell is reported with the storefront's error.
        BelritoApplication.instance.getBasketQuantities().put("gid://shopify/ProductVariant/9999", 1);
        // The 9999 variant is added to the quantities map so the next checkout request names it.
        // The call reports false, and the first data element is the storefront's message prefixed
        // "UE ".
        Object[] refused = createCheckout(activity);
        assertEquals(false, refused[0]);
        assertTrue(String.valueOf(((Object[]) refused[1])[0]).startsWith("UE "));
    }

    /** Clicks the field's apply button with the code typed and waits on the main looper until the progress is gone. */
    private static void apply(CommonBasketActivity activity, int field, int button, String code) throws InterruptedException {
        ((TextView) activity.findViewById(field)).setText(code);
        activity.findViewById(button).performClick();
        // Waits while the progress layout is visible. The loop ends at once if it is not visible
        // right after the click, so it relies on the click showing it before returning.
        for (int i = 0; i < 1000 && activity.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aDiscountCodeLowersTheCheckoutTotalAndAnUnknownOneShowsTheStorefrontsError() throws Exception {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        TextView checkoutTotal = activity.findViewById(R.id.basketCheckoutTotal);

        // 70.00 of lines, 10% off, then the storefront's 10% tax.
        apply(activity, R.id.basketDiscountCode, R.id.basketDiscountApply, "SUMMER10");
        // SUMMER10 takes 10% off the lines before tax: 70.00 × 0.9 = 63.00, then × 1.1 = 69.30.
        assertEquals("69.30 USD", checkoutTotal.getText().toString());
        assertEquals(View.VISIBLE, checkoutTotal.getVisibility());

        apply(activity, R.id.basketDiscountCode, R.id.basketDiscountApply, "NO-SUCH-CODE");
        // An unknown code leaves the applied discount and total as they were, and shows the
        // storefront's message in an alert after the words Discount code.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage);
        assertEquals("Discount code Unable to find a valid discount matching the code entered", message.getText().toString());
        assertEquals("69.30 USD", checkoutTotal.getText().toString());

        // A second shirt goes to the checkout, which keeps its discount: 110.00 less 10%, with tax.
        row(activity, 0).findViewById(R.id.basketItemPlus).performClick();
        // Waits as apply does until the progress layout hides again, since the quantity change
        // goes through the storefront before the total updates: 99.00 × 1.1 = 108.90.
        for (int i = 0; i < 1000 && activity.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("108.90 USD", checkoutTotal.getText().toString());
    }

    @Test
    public void aGiftCardLowersWhatIsLeftToPay() throws Exception {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();

        // 77.00 with the storefront's tax, less the card's 25.00 balance.
        apply(activity, R.id.basketGiftCardCode, R.id.basketGiftCardApply, "GIFT-25-ABCD");
        // The gift card comes off after tax, so 70.00 × 1.1 = 77.00 less 25.00 gives 52.00, the
        // amount left to pay.
        assertEquals("52.00 USD", ((TextView) activity.findViewById(R.id.basketCheckoutTotal)).getText().toString());
    }

    @Test
    public void theBasketsNotePanelPutsTheNoteOnANewCheckout() throws Exception {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // Opens the note panel, then the note is typed and saved. waitFor ends when the progress
        // layout is gone, after which the panel is hidden and the cart's t() returns the typed
        // text.
        activity.findViewById(R.id.basketNoteOpen).performClick();
        ((TextView) activity.findViewById(R.id.basketNote)).setText("Leave at the door");
        activity.findViewById(R.id.basketNoteSave).performClick();
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.noteContainer.getVisibility());
        assertEquals("Leave at the door", BelritoApplication.instance.cart.t());
    }

    @Test
    public void theOrderNoteIsSavedOnTheCheckout() throws Exception {
        // A checkout is made first because the note screen saves onto the application's cart. The
        // test then waits for the note screen to finish and expects RESULT_OK.
        createCheckout(Robolectric.buildActivity(CommonBasketActivity.class).setup().get());
        CommonOrderNoteActivity note = Robolectric.buildActivity(CommonOrderNoteActivity.class).setup().get();
        note.noteInput.setText("Please ring twice");
        note.findViewById(R.id.orderNoteSave).performClick();
        for (int i = 0; i < 1000 && !note.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(note).getResultCode());
        assertEquals("Please ring twice", BelritoApplication.instance.cart.t());
    }

    /** Waits on the main looper until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times at 10 ms. It returns quietly on timeout, leaving the assertions
        // that follow to fail.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A storefront answer, through the application's client. */
    private static app.util.builder.LineItemFields storefront(da.g_2<?> query) throws Exception {
        // Bridges the client's callback to the test thread through a future. get waits at most 10
        // seconds and throws TimeoutException otherwise, and a result that is not
        // QueryResult.Success fails with ClassCastException.
        java.util.concurrent.CompletableFuture<Object> answer = new java.util.concurrent.CompletableFuture<>();
        BelritoApplication.instance.graphClient().queryGraph(query).e(result -> {
            answer.complete(result);
            return kotlin.Unit.INSTANCE;
        });
        return ((app.api.QueryResult.Success) answer.get(10, java.util.concurrent.TimeUnit.SECONDS)).body.data;
    }

    /** The data file's customer signs in: their storefront token is kept on the customer record. */
    private static void signIn() throws Exception {
        // Asks the storefront for a customer access token with the data file's email and password,
        // then reads customerAccessTokenCreate.customerAccessToken.accessToken from the answer.
        app.util.builder.LineItemFields login = storefront(aa.o_2.d("", mutation -> mutation.a.append(
                "customerAccessTokenCreate(input:{email:\"ada@example.com\",password:\"secret12\"}){customerAccessToken{accessToken}}")));
        // Builds the local customer record with the id and email the storefront knows and the new
        // token. It writes the record after beginTransaction and marks the application signed in.
        models.UserRecord user = new models.UserRecord();
        user.customerId = "gid://shopify/Customer/7001";
        user.email = "ada@example.com";
        user.accessToken = ((app.util.builder.LineItemFields) ((app.util.builder.LineItemFields) login.get("customerAccessTokenCreate"))
                .get("customerAccessToken")).getAccessToken();
        m0_2.V().beginTransaction();
        m0_2.V().T(user);
        m0_2.V().i();
        BelritoApplication.instance.setLoggedIn(true);
    }

    /** The email of the checkout as the storefront keeps it. */
    private static Object storefrontEmail(String checkoutId) throws Exception {
        // Looks the checkout up by id as a node and asks only for its email. The later-sign-in
        // test polls this until it is no longer null.
        return storefront(graph.Order.query("", root -> root.requestNode(new app.util.builder.IdWrapper(checkoutId), node -> {
            node.c("Checkout");
            new app.graph.Order.FragmentBuilder(node.a).startField("email");
            node.a.append('}');
        }))).getNode().get("email");
    }

    @Test
    public void aGuestsCheckoutIsCreatedFromTheBasketAndItsShippingStepOpens() throws Exception {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // A checkout from an earlier visit: the checkout type is tracked before a new one is made.
        createCheckout(activity);
        activity.findViewById(R.id.basketCheckout).performClick();
        // peek leaves the started intent in place, so getNextStartedActivity below still returns
        // it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        // After the press the checkout screen is started, the new cart holds both lines, and the
        // button and progress layout are back to idle.
        assertEquals("Native", AnalyticsManager.getInstance().currentEvent.label);
        assertEquals(CommonCheckoutActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, BelritoApplication.instance.cart.r().n().size());
        assertTrue(activity.checkoutButton.isEnabled());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    @Test
    public void moreThanTheStoreHasShowsTheOutOfStockDialogWhoseButtonTakesTheStoresQuantity() throws Exception {
        // Nine shirts are requested. The stock dialog's button replaces that with the store's
        // quantity, 5, so the total becomes 5 × 40.00 + 2 × 15.00 = 230.00.
        BelritoApplication.instance.getBasketQuantities().put("gid://shopify/ProductVariant/2001", 9);
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        activity.findViewById(R.id.basketCheckout).performClick();
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.basket_out_of_stock_content), ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        dialog.findViewById(R.id.alertActionButton).performClick();
        assertEquals(5, savedQuantity("gid://shopify/ProductVariant/2001"));
        assertEquals("230.00 USD", total(activity));
    }

    @Test
    public void aSignedInCustomersCheckoutIsTheirsBeforeTheWebCheckoutOpens() throws Exception {
        // Signing in before the screen opens means the web checkout press is expected to attach
        // the customer, so the storefront's copy of the cart carries the customer's email.
        signIn();
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        activity.findViewById(R.id.basketWebCheckout).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(CommonWebCheckoutActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ada@example.com", storefrontEmail(BelritoApplication.instance.cart.getId().value));
    }

    @Test
    public void aCheckoutTheStorefrontNoLongerHasIsMadeAnewWhenTheBasketShows() throws Exception {
        org.robolectric.android.controller.ActivityController<CommonBasketActivity> basket =
                Robolectric.buildActivity(CommonBasketActivity.class).setup();
        createCheckout(basket.get());
        String lost = BelritoApplication.instance.cart.getId().value;
        // The application's client is replaced by one over a new StorefrontServer, which has not
        // seen the checkout just created.
        BelritoApplication.instance.graphClient = new graphcall.GraphClient(new storefront.StorefrontServer());

        // Pausing and resuming runs the screen's resume path, which is expected to notice the
        // missing checkout and build another from the two basket lines. waitFor ends once the cart
        // id differs from the lost one.
        basket.pause().resume();
        waitFor(() -> BelritoApplication.instance.cart != null && !lost.equals(BelritoApplication.instance.cart.getId().value));
        assertEquals(View.GONE, basket.get().progressLayout.getVisibility());
        assertEquals(2, BelritoApplication.instance.cart.r().n().size());
    }

    @Test
    public void aCustomerWhoSignedInAfterTheCheckoutWasMadeGetsItWhenTheBasketShows() throws Exception {
        org.robolectric.android.controller.ActivityController<CommonBasketActivity> basket =
                Robolectric.buildActivity(CommonBasketActivity.class).setup();
        createCheckout(basket.get());
        // Here the checkout was made as a guest and the sign-in came later; resuming the screen is
        // expected to hand that checkout to the customer.
        signIn();

        basket.pause().resume();
        String id = BelritoApplication.instance.cart.getId().value;
        // The poll wraps exceptions in AssertionError because BooleanSupplier cannot throw checked
        // ones.
        waitFor(() -> {
            try {
                return storefrontEmail(id) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("ada@example.com", storefrontEmail(id));
    }

    @Test
    public void cartProtectionJoinsTheCheckoutAndShowsTheOrderCovered() throws Exception {
        StartApp.startUp();
        // A US country is set on the application before the screen is built, and protection starts
        // unchecked.
        app.model.Country us = new app.model.Country();
        us.isoCode = "US";
        BelritoApplication.instance.currentCountry = us;
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        assertFalse(activity.protectionView.isChecked());

        activity.protectionView.performClick();
        waitFor(() -> activity.progressLayout.getVisibility() == View.GONE);
        assertEquals("Your order is protected.", activity.protectionText.getText().toString());
        assertEquals(View.VISIBLE, activity.protectionLayout.getVisibility());
        // Checking protection adds variant 2005 to the basket with quantity 1 and shows the
        // covered text; the checkout total becomes 75.00 × 1.1 = 82.50.
        assertEquals(1, (int) BelritoApplication.instance.getBasketQuantities().get("gid://shopify/ProductVariant/2005"));
        // 70.00 of lines and 5.00 of protection, with the storefront's 10% tax.
        assertEquals("82.50 USD", ((TextView) activity.findViewById(R.id.basketCheckoutTotal)).getText().toString());
    }
}
