/*
 * Drives a guest and a signed-in customer through checkout from a two-line basket to the
 * completion screen, checking the storefront's answers at each step. setUp empties saved records
 * and the app-wide checkout state before adding the basket lines. reviewStep goes from the basket
 * through the shipping form to the review step. From there, each test opens a screen with open,
 * acts on it, and hands its result back with comeBack. The two must be used as a pair: open only
 * peeks at the for-result start, and comeBack takes that same start off the queue to deliver the
 * result. waitFor pumps the main looper while the storefront answers arrive.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.model.BasketProduct;
import io.realm.m0_2;
import models.UserRecord;

/** The checkout from the basket: the shipping step, then the review step, up to the completion screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonCheckoutActivityTest {

    @Before
    public void setUp() {
        // Saved rows are deleted before addTwoLines runs, so the basket holds only the two lines
        // whose 70.00 the totals below are built on.
        m0_2.V().delete(BasketProduct.class);
        m0_2.V().delete(UserRecord.class);
        m0_2.V().delete(app.model.Integration.class);
        // Logging out and dropping the checkout keeps a login or checkout left by another test
        // from changing the path this one takes.
        BelritoApplication.instance.setLoggedIn(false);
        BelritoApplication.instance.setCheckout(null);
        // The shipping tab, not the pick-up one another test may have left chosen.
        BelritoApplication.instance.selectedShippingTab = 0;
        // Nor codes or a country an earlier basket left for the next checkout.
        BelritoApplication.instance.pendingDiscountCodes.clear();
        BelritoApplication.instance.currentCountry = null;
        // Lines are added last, after every reset above, so nothing cleared afterwards can remove
        // them.
        CommonBasketActivityTest.addTwoLines();
    }

    /** From the basket's Checkout, the shipping step takes a York address; the review step then shows. */
    private static CommonReviewFragment reviewStep() throws Exception {
        // The basket is built fully (setup) so that its Checkout button exists and can be clicked.
        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        basket.findViewById(R.id.basketCheckout).performClick();
        // peekNextStartedActivity leaves the intent queued; the next line takes it with
        // getNextStartedActivity and starts the checkout screen from it, as the system would.
        waitFor(() -> shadowOf(basket).peekNextStartedActivity() != null);
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class,
                shadowOf(basket).getNextStartedActivity()).setup().get();
        fill(checkout.shippingFragment, "1 Mill Lane", "YO1 7HH");
        checkout.shippingFragment.continueButton.performClick();
        // The review step exists before its total is filled; waiting for non-empty total text
        // means the storefront's first answer has been shown.
        waitFor(() -> checkout.reviewFragment != null && checkout.reviewFragment.totalText != null
                && text(checkout.reviewFragment.totalText).length() > 0);
        return checkout.reviewFragment;
    }

    /** Ada Lovelace's address in York, as the user types it on the shipping form. */
    private static void fill(CommonShippingFragment form, String street, String zip) {
        form.firstNameInput.setText("Ada");
        form.lastNameInput.setText("Lovelace");
        form.address1Input.setText(street);
        form.cityInput.setText("York");
        form.countryInput.setText("United Kingdom");
        form.zipInput.setText(zip);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Opens the screen the view's tap starts for its result, as the system would. */
    private static <T extends Activity> T open(CommonReviewFragment review, View view, Class<T> screen) {
        view.performClick();
        // Only peeked, so the start stays queued for comeBack; the class check fails early if the
        // tap opened some other screen.
        ShadowActivity.IntentForResult opened = shadowOf(review.requireActivity()).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened.intent).setup().get();
    }

    /** The screen's result goes back to the step that opened it. */
    private static void comeBack(CommonReviewFragment review, Activity screen) throws Exception {
        // The result code and intent are final only once the screen has called finish.
        waitFor(screen::isFinishing);
        ShadowActivity.IntentForResult opened = shadowOf(review.requireActivity()).getNextStartedActivityForResult();
        // The intent that started the screen is passed back with its result, so the review step
        // handles it as the answer to its own request.
        shadowOf(review.requireActivity()).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aGuestReviewsChangesTheRateTheNoteTheAddressAndTheEmailAndSendsTheOrder() throws Exception {
        CommonReviewFragment review = reviewStep();
        assertEquals("1 Mill Lane, York", text(review.addressText));
        // No rate yet: 70.00 of lines and the storefront's 10% tax.
        assertEquals("", text(review.rateText));
        // 70.00 of lines plus 10% tax (7.00) gives 77.00.
        assertEquals("77.00 USD", text(review.totalText));

        CommonSelectShippingActivity rates = open(review, review.rateText, CommonSelectShippingActivity.class);
        waitFor(() -> rates.rateGroup.getChildCount() > 0);
        // Child 1 of the rate list is the Express rate, as the assertion below confirms.
        rates.rateGroup.getChildAt(1).performClick();
        comeBack(review, rates);
        waitFor(() -> text(review.rateText).startsWith("Express"));
        assertEquals("Express 15.00 USD", text(review.rateText));
        // The 15.00 rate is added untaxed: 70.00 + 7.00 + 15.00 = 92.00.
        assertEquals("92.00 USD", text(review.totalText));

        CommonOrderNoteActivity note = open(review, review.noteText, CommonOrderNoteActivity.class);
        note.noteInput.setText("Ring twice");
        note.findViewById(R.id.orderNoteSave).performClick();
        comeBack(review, note);
        waitFor(() -> text(review.noteText).length() > 0);
        assertEquals("Ring twice", text(review.noteText));
        // The note is checked both as shown on the review step and as held by the app's cart.
        assertEquals("Ring twice", BelritoApplication.instance.cart.t());

        // A guest has no address book: the address is written on the checkout's form, which the storefront checks.
        CommonChooseAdressActivity book = open(review, review.getView().findViewById(R.id.reviewChangeAddress), CommonChooseAdressActivity.class);
        // The review step's own start is dropped here, because the address screen passes its
        // result on instead of returning one.
        shadowOf(review.requireActivity()).getNextStartedActivityForResult();
        Intent formIntent = shadowOf(book).getNextStartedActivity();
        // The flags are exactly FLAG_ACTIVITY_FORWARD_RESULT, so the form's result goes to the
        // review step rather than to the address screen, which finishes right away.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, formIntent.getFlags());
        assertTrue(book.isFinishing());
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class, formIntent).setup().get();
        // An empty zip makes the storefront refuse the address, so the form stays open with an
        // error dialog.
        fill(form.shippingFragment, "5 Coney St", "");
        form.shippingFragment.continueButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The shipping step's refusal is the generic error (ShippingCallback hands on no message).
        assertEquals(form.getString(res.StringRes.ann_error_has_occured), text(ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)));
        assertFalse(form.isFinishing());
        form.shippingFragment.zipInput.setText("YO1 9QL");
        form.shippingFragment.continueButton.performClick();
        waitFor(form::isFinishing);
        // The form's result goes to the review step, past the address screen that forwarded it.
        shadowOf(review.requireActivity()).receiveResult(book.getIntent(), shadowOf(form).getResultCode(), null);
        waitFor(() -> text(review.addressText).startsWith("5 Coney St"));
        assertEquals("5 Coney St, York", text(review.addressText));
        // The new address must also be on the app's checkout, not just shown as text.
        assertEquals("5 Coney St", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingAddress")).getAddress1());

        // The storefront checks the e-mail typed; the order is sent with the one it takes.
        review.emailInput.setText("ada@");
        review.sendButton.performClick();
        // A refused e-mail shows as a toast, not a dialog, and the review screen stays open.
        waitFor(() -> "Email is invalid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Email is invalid", ShadowToast.getTextOfLatestToast());
        assertFalse(review.requireActivity().isFinishing());
        review.emailInput.setText("ada@example.com");
        review.sendButton.performClick();
        waitFor(() -> review.requireActivity().isFinishing());
        // The order carries the address the storefront accepted, which is read back from the
        // checkout.
        assertEquals("ada@example.com", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout).getEmail());
        // Finishing the review opens the themed main tab screen.
        assertEquals(com.belrito.theme1.activity.Theme1MainTabbarActivity.class.getName(),
                shadowOf(review.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInCustomerTakesAnAddressFromTheBookAndARateItDoesNotOfferIsRefusedOnSend() throws Exception {
        CompletableFuture<Boolean> login = new CompletableFuture<>();
        // Logging in before reviewStep makes this checkout a signed-in one, with an address book.
        CommonLoginActivity.requestAccessToken("ada@example.com", "secret12", (success, data) -> login.complete(success));
        // If the login takes longer than 10 s, the get throws and the test fails.
        assertTrue(login.get(10, TimeUnit.SECONDS));
        CommonReviewFragment review = reviewStep();
        CommonSelectShippingActivity rates = open(review, review.rateText, CommonSelectShippingActivity.class);
        waitFor(() -> rates.rateGroup.getChildCount() > 0);
        // Child 2 is the International rate, which is offered for the York address.
        rates.rateGroup.getChildAt(2).performClick();
        comeBack(review, rates);
        waitFor(() -> text(review.rateText).startsWith("International"));

        // The default address of the book is in the United States, where the international rate is not offered.
        CommonChooseAdressActivity book = open(review, review.getView().findViewById(R.id.reviewChangeAddress), CommonChooseAdressActivity.class);
        waitFor(() -> book.addressRecycler.getAdapter() != null);
        // Confirming without tapping a row sends the preselected default address.
        book.confirmButton.performClick();
        comeBack(review, book);
        waitFor(() -> text(review.addressText).startsWith("1 Main St"));
        assertEquals("1 Main St, Springfield", text(review.addressText));
        // Switching to a US address clears the International rate, so the total falls back to
        // 70.00 + 7.00 = 77.00.
        assertEquals("", text(review.rateText));
        assertEquals("77.00 USD", text(review.totalText));

        review.sendButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The send is refused with the storefront's own message, shown in the alert dialog.
        assertEquals("Shipping rate is invalid",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage)));
        // The send button is enabled again after the refusal, so the customer can pick a rate and
        // retry.
        assertTrue(review.sendButton.isEnabled());
        assertFalse(review.requireActivity().isFinishing());

        // A rate offered there: the order is sent.
        CommonSelectShippingActivity usRates = open(review, review.rateText, CommonSelectShippingActivity.class);
        waitFor(() -> usRates.rateGroup.getChildCount() > 0);
        // Child 0 is the Standard rate, which is offered in the United States.
        usRates.rateGroup.getChildAt(0).performClick();
        comeBack(review, usRates);
        waitFor(() -> text(review.rateText).startsWith("Standard"));
        review.sendButton.performClick();
        waitFor(() -> review.requireActivity().isFinishing());
        assertTrue(review.requireActivity().isFinishing());
        // The shipping line on the sent checkout carries the Standard rate's handle.
        assertEquals("standard-5.00", ((app.util.builder.LineItemFields) BelritoApplication.instance.checkout.get("shippingLine")).get("handle"));
    }

    /**
     * Idles the main looper every 20 ms until the condition holds, for at most 1000 rounds (about
     * 20 s). It never throws on timeout: the assertions that follow report a condition that never
     * came true.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
