/*
 * Drives ClickDispatchListener and the basket's checkout button on real screens under Robolectric,
 * checking that a visible loading overlay blocks the click and that otherwise the expected sheet
 * or screen opens. Posted work is flushed with ShadowLooper before results are read.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.adapter.CommonGroupMenuAdapter;
import com.belrito.base.fragment.CommonReviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;



@RunWith(RobolectricTestRunner.class)
public class ClickDispatchListenerTest {

    /**
     * Runs after every test, pairing with the startUp call one of them makes.
     */
    @After
    public void tearDown() throws Exception {
        com.belrito.StartApp.forget();
    }

    @Test
    public void theBasketsCheckoutButtonOffersTheStoresPaymentOptionsButNotWhileLoading() throws Exception {
        com.belrito.StartApp.startUp(); // the store's payment options come with the start-up
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();

        // While the overlay shows, the click must open nothing, so no sheet exists yet.
        activity.progressOverlay.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.basketCheckout).performClick();
        assertNull(activity.paymentOptionSheet);

        activity.progressOverlay.setVisibility(View.GONE);
        activity.findViewById(R.id.basketCheckout).performClick();
        // Idling runs the work the click posted, so the sheet is read only after it is in place.
        ShadowLooper.idleMainLooper();
        ViewGroup options = (ViewGroup) activity.paymentOptionSheet.getView();
        // Two option rows, the second described as CREDIT_CARD.
        assertEquals(2, options.getChildCount());
        assertEquals("CREDIT_CARD", options.getChildAt(1).getContentDescription());

        // Choosing the option closes the sheet and starts the checkout.
        options.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // No fragment tagged "sad" is left, meaning the sheet closed, and the visible progress
        // layout shows the checkout began.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sad"));
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
    }

    @Test
    public void theGroupMenusLanguageRowOpensTheChoiceForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 3 on the group menu adapter dispatches the language row's click.
        new ClickDispatchListener(new CommonGroupMenuAdapter(activity), 3).onClick(new View(activity));

        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // Opened for a result under request code 900.
        assertEquals(900, opened.requestCode);
        assertEquals(CommonChooseLanguageAndCurrencyActivity.class.getName(), opened.intent.getComponent().getClassName());
    }

    @Test
    public void theReviewStepOpensTheOrderNoteUnlessLoading() throws Exception {
        // Prepares a checkout shipping to the United Kingdom through another test's helper.
        com.belrito.base.activity.CommonSelectShippingActivityTest.checkoutShippingTo("United Kingdom");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonReviewFragment fragment = new CommonReviewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "review").commitNow();
        // A new View is visible by default, so the first click counts as loading.
        fragment.loadingOverlay = new View(activity);
        ClickDispatchListener listener = new ClickDispatchListener(fragment, 4);

        listener.onClick(fragment.loadingOverlay);
        // Nothing starts while the overlay is visible.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the overlay is gone, code 4 opens the order note screen.
        fragment.loadingOverlay.setVisibility(View.GONE);
        listener.onClick(fragment.loadingOverlay);
        assertEquals(CommonOrderNoteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
