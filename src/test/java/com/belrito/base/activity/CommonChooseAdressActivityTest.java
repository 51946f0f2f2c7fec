/*
 * Checks the address and pick-up screen for a signed-in customer against the storefront: listing
 * and removing saved addresses, listing pick-up locations and keeping the one tapped, an empty
 * pick-up list without an error report, and confirming an address onto a checkout. logIn replaces
 * any saved user with a fresh login. withCheckout adds a newly created checkout and returns once
 * the address list shows. waitForList idles the looper until a new adapter is set and the progress
 * view is hidden.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.BelritoApplication;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.m0_2;
import models.UserRecord;

/** The address book of the stand-in customer, on the storefront replacement. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {

    @Test
    public void theAddressBookListsTheDefaultAddressFirstAndRemovesOne() throws Exception {
        logIn();
        // The "from" extra is set to MY_ACCOUNT, so the screen is opened as it would be from the
        // account screen rather than from a checkout.
        CommonChooseAdressActivity activity = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                new Intent().putExtra("from", "MY_ACCOUNT")).setup().get();

        CommonChooseAdressActivity.AddressAdapter adapter = waitForList(activity, null);
        assertEquals(2, adapter.getItemCount());
        assertEquals("1 Main St", adapter.addresses.get(0).getAddress1());
        // The first row, the default address, is selected before the user taps anything.
        assertEquals(adapter.addresses.get(0), activity.selectedAddress);

        // Removal is by the address's id value; the list is then loaded again.
        activity.removeAddress(adapter.addresses.get(0).getId().value);
        // Passing the old adapter makes waitForList wait for a new adapter object, so the count
        // below is read from the reloaded list.
        adapter = waitForList(activity, adapter);
        assertEquals(1, adapter.getItemCount());
        assertEquals("9 Market Rd", adapter.addresses.get(0).getAddress1());
    }

    @Test
    public void thePickUpTabListsTheStoresLocationsAndTheOneTappedIsChosen() throws Exception {
        // Tab 1 is the pick-up tab; the screen reads this field when it is built.
        com.belrito.BelritoApplication.instance.selectedShippingTab = 1;
        CommonSelectShippingActivityTest.checkoutShippingTo("United Kingdom");
        // Clearing any earlier choice lets the first location come up checked by default.
        app.checkout.AppUtils.clearSelectedPickup();
        com.belrito.StartApp.services();
        CommonChooseAdressActivity activity = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        // Waits up to 200 × 20 ms = 4 s for the locations to arrive.
        for (int i = 0; i < 200 && activity.pickupRecycler.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // RecyclerView makes no child views until it is measured and laid out, and getChildAt
        // would return null.
        activity.pickupRecycler.measure(0, 0);
        activity.pickupRecycler.layout(0, 0, 480, 800);
        android.widget.RadioButton mill = (android.widget.RadioButton) activity.pickupRecycler.getChildAt(0);
        android.widget.RadioButton market = (android.widget.RadioButton) activity.pickupRecycler.getChildAt(1);
        assertEquals("Mill Lane shop", mill.getText().toString());
        assertEquals("Market Rd shop", market.getText().toString());
        assertTrue(mill.isChecked());

        market.performClick();
        // A second layout rebinds the rows, so the checked states read next reflect the tap.
        activity.pickupRecycler.layout(0, 0, 480, 800);
        assertEquals("market.rd", app.checkout.AppUtils.getSelectedPickupHandle());
        assertTrue(((android.widget.RadioButton) activity.pickupRecycler.getChildAt(1)).isChecked());
    }

    @Test
    public void aStoreWithoutPickUpLocationsShowsAnEmptyPickUpListWithoutAnError() throws Exception {
        com.belrito.BelritoApplication.instance.selectedShippingTab = 1;
        CommonSelectShippingActivityTest.checkoutShippingTo("United Kingdom");
        app.checkout.AppUtils.clearSelectedPickup();
        // The stored locations are kept so the finally block can restore them for later tests.
        com.google.gson.JsonElement locations = com.belrito.StartApp.services().data.remove("pickupLocations");
        com.belrito.StartApp.services().data.add("pickupLocations", new com.google.gson.JsonArray());
        // Reports are counted before the screen opens; only new ones count as a failure.
        long reported = deliveryOptionsReports();
        try {
            CommonChooseAdressActivity activity = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
            // Waits up to 100 × 20 ms = 2 s for a new report. When none arrives, the loop simply
            // runs out, and the equality below holds.
            for (int i = 0; i < 100 && deliveryOptionsReports() == reported; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(reported, deliveryOptionsReports());
            assertEquals(0, activity.pickupRecycler.getAdapter().getItemCount());
            // With no locations, no pick-up handle is chosen, so the stored handle stays empty.
            assertEquals("", app.checkout.AppUtils.getSelectedPickupHandle());
        } finally {
            com.belrito.StartApp.services().data.add("pickupLocations", locations);
        }
    }

    /** The error reports of the delivery options' answer so far. */
    private static long deliveryOptionsReports() {
        // Counts the recorded error events whose message is "getDeliveryOptions".
        return reporting.ErrorReporter.client().events.stream().filter(event -> "getDeliveryOptions".equals(event.error.getMessage())).count();
    }

    @Test
    public void theChosenAddressGoesOnTheCheckoutAndIsKeptAsTheShippingAddress() throws Exception {
        CommonChooseAdressActivity activity = withCheckout();
        activity.confirmButton.performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The chosen address line comes back in the result's "address" extra.
        assertEquals("1 Main St", shadowOf(activity).getResultIntent().getStringExtra("address"));
        assertEquals("1 Main St", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingAddress")).getAddress1());
        // The address is also kept app-wide as the shipping address, not only on the checkout.
        assertEquals("1 Main St", BelritoApplication.instance.shippingAddress.getAddress1());
    }

    @Test
    public void aChosenAddressTheCheckoutRefusesShowsTheStorefrontsMessage() throws Exception {
        CommonChooseAdressActivity activity = withCheckout();
        // Blanking address1 in the address's local data makes the checkout refuse it with the
        // storefront's own message.
        activity.selectedAddress.localData.put(activity.selectedAddress.getKey("address1"), null);
        activity.confirmButton.performClick();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Address1 can't be blank",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(com.belrito.base.R.id.alertMessage)).getText().toString());
        // On refusal, the screen stays open so another address can be chosen.
        assertFalse(activity.isFinishing());
    }

    /** The address screen of the signed-in customer, with a checkout, once the list shows. */
    private static CommonChooseAdressActivity withCheckout() throws Exception {
        logIn();
        CompletableFuture<Object> created = new CompletableFuture<>();
        // The mutation asks for a checkout with one line, variant 2001 × 1, and only its id.
        aa.o_2.v7_2 create = aa.o_2.d("", mutation -> mutation.a.append("checkoutCreate(input:{lineItems:[{variantId:"
                + "\"gid://shopify/ProductVariant/2001\",quantity:1}]}){checkout{id}}"));
        BelritoApplication.instance.graphClient().mutateGraph(create).e(answer -> created.complete(answer));
        // If no answer comes within 10 s, the get throws. The new checkout from the checkoutCreate
        // answer becomes the app's checkout before the screen is built, so the screen finds it.
        BelritoApplication.instance.setCheckout(((app.util.builder.LineItemFields) ((aa.b_2.b_3) created.get(10, TimeUnit.SECONDS))
                .a.data.get("checkoutCreate")).getCheckout());
        CommonChooseAdressActivity activity = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        waitForList(activity, null);
        return activity;
    }

    private static void logIn() throws Exception {
        // Deleting saved users first means the user the screen finds is the one from this login.
        m0_2.V().delete(UserRecord.class);
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        assertTrue(login.get(10, TimeUnit.SECONDS));
    }

    private static CommonChooseAdressActivity.AddressAdapter waitForList(CommonChooseAdressActivity activity,
                                                                        Object previous) throws Exception {
        // Stops once the adapter differs from previous and the progress view is hidden, or after
        // 200 × 20 ms = 4 s, then returns whatever adapter is set.
        for (int i = 0; i < 200 && (activity.addressRecycler.getAdapter() == previous
                || activity.progressView.getVisibility() == android.view.View.VISIBLE); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return (CommonChooseAdressActivity.AddressAdapter) activity.addressRecycler.getAdapter();
    }
}
