/*
 * Checks the shipping-rate step end to end: a checkout is created through the app's graph client,
 * the review fragment's click handler starts the rates screen for a result, and tapping a rate
 * finishes that screen and updates the app's current checkout. checkoutShippingTo must run first
 * so the rates screen has a checkout with an address to ask rates for. waitFor polls while pumping
 * the main looper.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks4.ClickActionHandler;
import app.util.builder.LineItemFields;

/** The review step's shipping rates, on the storefront replacement's checkout. */
@RunWith(RobolectricTestRunner.class)
public class CommonSelectShippingActivityTest {

    /** A checkout of one shirt that ships to the address, as the current one. */
    public static void checkoutShippingTo(String country) throws Exception {
        // The mutation answers on a callback, so a future carries the answer to this thread; get
        // throws a TimeoutException after ten seconds.
        CompletableFuture<Object> created = new CompletableFuture<>();
        aa.o_2.v7_2 create = aa.o_2.d("", mutation -> mutation.a.append("checkoutCreate(input:{lineItems:[{variantId:"
                + "\"gid://shopify/ProductVariant/2001\",quantity:1}],shippingAddress:{address1:\"1 Mill Lane\",city:\"York\","
                + "country:\"" + country + "\",zip:\"YO1 7HH\"}}){checkout{id}}"));
        BelritoApplication.instance.graphClient().mutateGraph(create).e(answer -> created.complete(answer));
        // The created checkout becomes the app's current one, which the rates screen is later
        // opened for.
        BelritoApplication.instance.setCheckout(((LineItemFields) ((aa.b_2.b_3) created.get(10, TimeUnit.SECONDS))
                .a.data.get("checkoutCreate")).getCheckout());
    }

    @Test
    public void theReviewStepOpensTheRatesAndTheOneTappedBecomesTheCheckoutsShippingLine() throws Exception {
        checkoutShippingTo("United Kingdom");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonReviewFragment review = new CommonReviewFragment();
        // commitNow attaches the fragment at once, so it has a host before its click handler runs.
        host.getSupportFragmentManager().beginTransaction().add(review, "review").commitNow();
        review.progressView = new View(host);
        review.progressView.setVisibility(View.GONE);
        // The handler is run with no view and must start the rates screen for a result, which the
        // host's shadow records.
        new ClickActionHandler(review, 4).onClick(null);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CommonSelectShippingActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The rates screen is built from the very intent the handler sent, with the extras the
        // fragment put in.
        CommonSelectShippingActivity screen = Robolectric.buildActivity(CommonSelectShippingActivity.class, opened.intent).setup().get();
        waitFor(() -> screen.rateGroup.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < screen.rateGroup.getChildCount(); i++) {
            rows.add(((RadioButton) screen.rateGroup.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Standard 5.00 USD", "Express 15.00 USD", "International 25.00 USD"), rows);

        // Tapping Express at 15.00 makes the total 40.00 + 4.00 tax + 15.00 = 59.00.
        screen.rateGroup.getChildAt(1).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("express-15.00", shadowOf(screen).getResultIntent().getStringExtra("shippingRateHandle"));
        LineItemFields checkout = BelritoApplication.instance.checkout;
        assertEquals("express-15.00", ((LineItemFields) checkout.get("shippingLine")).get("handle"));
        // 40.00, its 10% tax and the rate
        assertEquals("59.00", ((aa.o_2.MoneyV2) checkout.get("totalPrice")).n().toPlainString());
    }

    @Test
    public void withNoCheckoutTheRatesScreenOpensAndAsksForNoRates() {
        // Built with no intent extras and no checkout set in this test, the screen must still open
        // and add no rows.
        CommonSelectShippingActivity screen = Robolectric.buildActivity(CommonSelectShippingActivity.class).setup().get();

        assertEquals(0, screen.rateGroup.getChildCount());
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 20 ms, about four seconds; it returns quietly at the limit and
        // leaves the failure to the next assertion.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
