/*
 * Exercises the shipping form of CommonCheckoutActivity against the storefront and backend. The
 * tests cover adding and editing address-book entries, the storefront's message on a missing
 * street, and saving the shipping address onto a new or existing checkout. They also cover taking
 * the first shipping rate, an added address becoming the shipping address and a later one the
 * default, the missing-name warning, and the pick-up tab. Before each test, logIn starts the app
 * with a cart, logs a customer in and keeps the access token; forget runs after each test. Results
 * are read back through addresses() and streets(), refresh events are caught by a RefreshRecorder
 * on the default EventBus, and waitFor polls for asynchronous outcomes.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;


import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonLoginActivity;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppUtils;
import app.listeners2.CustomerAddressListHandler;
import app.callbacks4.MultiCallbackHandler;
import io.realm.m0_2;
import models.UserRecord;

/** The address form of the stand-in customer's address book, on the storefront replacement. */
@RunWith(RobolectricTestRunner.class)
public class CommonShippingFragmentTest {
    /**
     * Access token of the logged-in customer, set in logIn and used by addresses() to query the
     * address book.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        com.belrito.StartApp.startUpWithCart(); // the store's visit tracker is on
        // Deletes stored UserRecord objects before logging in, so the current user read below
        // comes from this login.
        m0_2.V().delete(UserRecord.class);
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
        token = app.checkout.AppConfig.getCurrentUser(m0_2.V()).getAccessToken();
        app.checkout.AnalyticsManager.instance = null;
    }

    @org.junit.After
    public void forgetTheStore() throws Exception {
        com.belrito.StartApp.forget();
    }

    /** The action of the last event the visit tracker was sent. */
    private static String lastTrackedAction() {
        // With nothing tracked the index is -1, and get throws IndexOutOfBoundsException, failing
        // the caller.
        List<vf.c_2> tracked = app.checkout.AnalyticsManager.getInstance().visitTracker.tracked;
        return tracked.get(tracked.size() - 1).get(vf.b_2.EVENT_ACTION);
    }

    /**
     * Opens the checkout in address-book mode with from "addressCreate": an empty id gives a new
     * address, and a MailingAddress global id edits that entry. The names are filled here because
     * every caller needs them.
     */
    private static CommonShippingFragment form(String addressId) {
        CommonShippingFragment fragment = Robolectric.buildActivity(com.belrito.base.activity.CommonCheckoutActivity.class, new Intent()
                .putExtra("from", "addressCreate").putExtra("addressId", addressId)).setup().get().shippingFragment;
        fragment.firstNameInput.setText("Ada");
        fragment.lastNameInput.setText("Lovelace");
        return fragment;
    }

    @Test
    public void aNewAddressWithoutItsStreetShowsTheStorefrontsErrorAndWithItIsAdded() throws Exception {
        CommonShippingFragment fragment = form("");
        fragment.cityInput.setText("York");
        fragment.countryInput.setText("United Kingdom");
        // Address1 is left blank, so the storefront rejects the address and its message is shown
        // verbatim.
        fragment.continueButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Address1 can't be blank", ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        // After the error the activity stays open, so the same form can be submitted again.
        assertFalse(fragment.requireActivity().isFinishing());

        fragment.address1Input.setText("1 Mill Lane");
        fragment.continueButton.performClick();
        waitFor(() -> fragment.requireActivity().isFinishing());
        // The new address joins the end of the list, after the two entries already there.
        assertEquals(List.of("1 Main St", "9 Market Rd", "1 Mill Lane"), streets());
        assertEquals("ADDRESS_CREATED", lastTrackedAction());
    }

    @Test
    public void anEditedAddressIsChangedOnTheStorefront() throws Exception {
        // 8002 is the second entry; the edit replaces its street in place, so the list keeps its
        // order and length.
        CommonShippingFragment fragment = form("gid://shopify/MailingAddress/8002");
        fragment.address1Input.setText("10 Market Rd");
        fragment.cityInput.setText("Leeds");
        fragment.countryInput.setText("United Kingdom");
        fragment.continueButton.performClick();
        waitFor(() -> fragment.requireActivity().isFinishing());
        assertEquals(List.of("1 Main St", "10 Market Rd"), streets());
        assertEquals("ADDRESS_EDITED", lastTrackedAction());
    }

    @Test
    public void theShippingStepSavesTheAddressOnTheCheckout() throws Exception {
        CompletableFuture<Object> created = new CompletableFuture<>();
        // Builds a checkoutCreate mutation for one unit of variant 2001 by appending its GraphQL
        // text, and asks back only the new checkout's id.
        aa.o_2.v7_2 create = aa.o_2.d("", mutation -> mutation.a.append("checkoutCreate(input:{lineItems:[{variantId:"
                + "\"gid://shopify/ProductVariant/2001\",quantity:1}]}){checkout{id}}"));
        BelritoApplication.instance.graphClient().mutateGraph(create).e(answer -> created.complete(answer));
        // Takes the checkout from the answer's checkoutCreate data and makes it the application's
        // checkout; an answer of another shape fails the casts with ClassCastException.
        BelritoApplication.instance.setCheckout(((app.util.builder.LineItemFields) ((aa.b_2.b_3) created.get(10, TimeUnit.SECONDS))
                .a.data.get("checkoutCreate")).getCheckout());
        // Registered before the click so the refresh posted by the save cannot be missed;
        // refreshed is the same list the recorder fills.
        RefreshRecorder subscriber = new RefreshRecorder();
        List<String> refreshed = subscriber.tags;
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        CommonShippingFragment fragment = form(null);
        fragment.address1Input.setText("1 Mill Lane");
        fragment.cityInput.setText("York");
        fragment.countryInput.setText("United Kingdom");
        fragment.zipInput.setText("YO1 7HH");
        // form set from to "addressCreate"; clearing it makes the button save onto the checkout
        // instead of the address book.
        fragment.from = null;
        fragment.continueButton.performClick();
        waitFor(() -> !refreshed.isEmpty());
        // Unregistered right away, so events from later tests do not reach this recorder.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        assertEquals(List.of("shipping"), refreshed);
        assertEquals("1 Mill Lane", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingAddress")).getAddress1());
    }

    @Test
    public void theCheckoutShipsWithTheFirstRateOfferedForItsAddress() throws Exception {
        // Sets up a checkout that ships to the United States, using the helper of
        // CommonSelectShippingActivityTest.
        com.belrito.base.activity.CommonSelectShippingActivityTest.checkoutShippingTo("United States");
        CommonShippingFragment fragment = form(null);
        // Sends the request through enqueueWithRetry with a MultiCallbackHandler bound to the
        // fragment; the test then waits until the checkout has a shipping line.
        app.listeners2.ShopifyCheckoutApi.enqueueWithRetry(fragment.requireActivity(), new MultiCallbackHandler(fragment, 2));
        waitFor(() -> BelritoApplication.instance.checkout.get("shippingLine") != null);
        // "standard-5.00" is the first rate offered; it is both remembered on the host activity
        // and set on the checkout.
        assertEquals("standard-5.00", fragment.hostActivity.selectedRateHandle);
        assertEquals("standard-5.00", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingLine")).get("handle"));
    }

    @Test
    public void anAddedAddressBecomesTheShippingAddressAndALaterOneTheCustomersDefault() throws Exception {
        // Starts with no shipping address, so the first result is the one that sets it.
        BelritoApplication.instance.shippingAddress = null;
        RefreshRecorder subscriber = new RefreshRecorder();
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        CommonShippingFragment fragment = form(null);
        // Preset so the test can see the first result reset it to "".
        fragment.hostActivity.selectedRateHandle = "standard-5.00";
        UserRecord session = app.checkout.AppConfig.getCurrentUser(m0_2.V());
        // Read before the callbacks; the default address comes first.
        List<aa.o_2.f6_2> book = addresses();

        // Calls the result callback directly, as if saving the first address had succeeded.
        new app.callbacks.ShippingResultCallback(fragment, session).onResult(true, new Object[] {book.get(0)});
        // The first address is handled without waiting: one refresh, the shipping address set, the
        // rate reset and ADDRESS_CREATED tracked.
        assertEquals(List.of("shipping"), subscriber.tags);
        assertEquals(book.get(0), BelritoApplication.instance.shippingAddress);
        assertEquals("", fragment.hostActivity.selectedRateHandle);
        assertEquals("ADDRESS_CREATED", lastTrackedAction());

        new app.callbacks.ShippingResultCallback(fragment, session).onResult(true, new Object[] {book.get(1)});
        // The second result finishes asynchronously, so the test waits for its refresh.
        waitFor(() -> subscriber.tags.size() == 2);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        assertEquals(book.get(1), BelritoApplication.instance.shippingAddress);
        // The second address is now the default and listed first: ["1 Main St", "9 Market Rd"]
        // becomes ["9 Market Rd", "1 Main St"].
        assertEquals(List.of("9 Market Rd", "1 Main St"), streets());
    }

    @Test
    public void withoutACheckoutTheShippingStepMakesOneFromTheBasketFirst() throws Exception {
        // No checkout, only a basket with two units of variant 2001, so the step has to create a
        // checkout before saving the address.
        BelritoApplication.instance.setCheckout(null);
        BelritoApplication.instance.getBasketQuantities().put("gid://shopify/ProductVariant/2001", 2);
        RefreshRecorder subscriber = new RefreshRecorder();
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        CommonShippingFragment fragment = form(null);
        fragment.from = null;
        fragment.address1Input.setText("1 Mill Lane");
        fragment.cityInput.setText("York");
        fragment.countryInput.setText("United Kingdom");
        fragment.zipInput.setText("YO1 7HH");
        fragment.continueButton.performClick();
        // The step ends with the shipping refresh, which then reaches no later test.
        waitFor(() -> !subscriber.tags.isEmpty());
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        assertEquals(List.of("shipping"), subscriber.tags);
        assertEquals("1 Mill Lane", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingAddress")).getAddress1());
    }

    @Test
    public void aMissingNameOnTheCheckoutIsWarnedOfAndItsButtonGivesTheStepBack() {
        // Built without extras, so the name fields stay empty.
        com.belrito.base.activity.CommonCheckoutActivity checkout =
                Robolectric.buildActivity(com.belrito.base.activity.CommonCheckoutActivity.class).setup().get();
        // Made visible so the test can see the confirm button hide it again.
        checkout.progressView.setVisibility(android.view.View.VISIBLE);
        // The empty name is caught at once: the warning dialog exists without any waiting.
        checkout.shippingFragment.continueButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(checkout.getString(R.string.address_fill_name), ((TextView) dialog.findViewById(R.id.alertMessage)).getText().toString());
        // Disabled first, so an enabled button afterwards shows that the confirm enabled it again.
        checkout.shippingFragment.continueButton.setEnabled(false);
        dialog.findViewById(R.id.alertConfirmButton).performClick();
        // Advances the main looper clock by 500 ms and runs what falls due before the checks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(checkout.shippingFragment.continueButton.isEnabled());
        assertEquals(android.view.View.GONE, checkout.progressView.getVisibility());
    }

    @Test
    public void anEditedAddressShowsItsFieldsAndOneChangedFieldKeepsTheOthers() throws Exception {
        CommonShippingFragment fragment = Robolectric.buildActivity(com.belrito.base.activity.CommonCheckoutActivity.class, new Intent()
                .putExtra("from", "addressCreate").putExtra("addressId", "gid://shopify/MailingAddress/8001")).setup().get().shippingFragment;
        // The stored fields arrive asynchronously; a non-empty street marks them as loaded.
        waitFor(() -> fragment.address1Input.getText().length() > 0);
        assertEquals("Apt 2", fragment.address2Input.getText().toString());
        assertEquals("Illinois", fragment.provinceInput.getText().toString());
        // Only the zip changes; every other field is expected to keep its loaded value.
        fragment.zipInput.setText("62702");
        fragment.continueButton.performClick();
        waitFor(() -> fragment.requireActivity().isFinishing());
        // Found by the id's suffix; get throws NoSuchElementException if the entry is gone.
        aa.o_2.f6_2 saved = addresses().stream().filter(a -> a.getId().value.endsWith("/8001")).findFirst().get();
        assertEquals(List.of("Ada", "Lovelace", "1 Main St", "Apt 2", "Springfield", "Illinois", "United States", "62702", "+15550100"),
                List.of(saved.getFirstName(), saved.getLastName(), saved.getAddress1(), saved.getAddress2(), saved.getCity(),
                        saved.getProvince(), saved.getCountry(), saved.getZip(), saved.getPhone()));
    }

    @Test
    public void thePickUpTabListsTheStoresLocationsAndTheChosenOneIsClickedOnTheCheckoutsPage() throws Exception {
        // Ships to the United Kingdom and starts the app's services before the pick-up tab is
        // used.
        com.belrito.base.activity.CommonSelectShippingActivityTest.checkoutShippingTo("United Kingdom");
        com.belrito.StartApp.services();
        // The selected pick-up is cleared before and, in finally, after, so no choice carries into
        // other tests.
        try {
            AppUtils.clearSelectedPickup();
            CommonShippingFragment fragment = Robolectric.buildActivity(com.belrito.base.activity.CommonCheckoutActivity.class).setup().get().shippingFragment;
            fragment.secondTabButton.performClick();
            androidx.recyclerview.widget.RecyclerView list = fragment.pickupRecycler;
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            // Rows exist only once the list is laid out; child 1, the second location, is "Market
            // Rd shop".
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            assertEquals("Market Rd shop", ((TextView) list.getChildAt(1)).getText().toString());
            list.getChildAt(1).performClick();
            // With a pick-up chosen, continue starts CommonPickUpActivity, and its intent is used
            // below to build that page.
            fragment.continueButton.performClick();
            Intent opened = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
            com.belrito.base.activity.CommonPickUpActivity page =
                    Robolectric.buildActivity(com.belrito.base.activity.CommonPickUpActivity.class, opened).setup().get();
            page.findViewById(R.id.pickUpContinue).performClick();
            String script = org.robolectric.Shadows.shadowOf(page.webView).getLastEvaluatedJavascript();
            // The Java literal is the text [value="market\.rd"], an attribute selector with a
            // backslash before the dot, so the page script must name the chosen location's value.
            assertTrue(script, script.contains("[value=\"market\\.rd\"]"));
        } finally {
            AppUtils.clearSelectedPickup();
        }
    }

    /** Keeps the tags of the refresh events posted. */
    public static class RefreshRecorder {
        /**
         * Copy-on-write lets the test thread read the tags while events may be added on another
         * thread.
         */
        public final List<String> tags = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void onRefresh(events.RefreshEvent event) {
            tags.add(event.tag);
        }
    }

    /** The first lines of the customer's addresses as the address book asks for them. */
    private List<String> streets() throws Exception {
        // Stream.toList gives a list that equals List.of with the same elements in the same order,
        // which the assertions rely on.
        return addresses().stream().map(aa.o_2.f6_2::getAddress1).toList();
    }

    /** The customer's addresses as the address book asks for them, the default one first. */
    private List<aa.o_2.f6_2> addresses() throws Exception {
        CompletableFuture<List<aa.o_2.f6_2>> addresses = new CompletableFuture<>();
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), new MultiCallbackHandler(token, 0));
        // The handler hands the list over as data[0]; the cast is unchecked.
        BelritoApplication.instance.graphClient().queryGraph(query).e(new CustomerAddressListHandler(query, (success, data) ->
                addresses.complete((List<aa.o_2.f6_2>) data[0])));
        return addresses.get(10, TimeUnit.SECONDS);
    }

    /**
     * Up to 200 rounds of 20 ms, about 4 seconds, sleeping before each idle and returning quietly
     * on timeout; callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
