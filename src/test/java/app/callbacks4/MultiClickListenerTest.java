/*
 * Clicks one button on each of three screens that Robolectric builds and sets up, then checks the
 * visible result: the basket note container hides, the created-order screen finishes, and the
 * pick-up step loads a script URL into its web view.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCreateOrderActivity;
import com.belrito.base.activity.CommonPickUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiClickListenerTest {

    @Test
    public void theBasketsNoteCloses() {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // The note is opened before it is closed, so the close click acts on an open note. The
        // check is just that the container ends GONE.
        activity.findViewById(R.id.basketNoteOpen).performClick();
        activity.findViewById(R.id.basketNoteClose).performClick();
        assertEquals(View.GONE, activity.noteContainer.getVisibility());
    }

    @Test
    public void theCreatedOrdersScreenCloses() {
        CommonCreateOrderActivity activity = Robolectric.buildActivity(CommonCreateOrderActivity.class).setup().get();
        activity.findViewById(R.id.createOrderDone).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePickUpStepWithoutALocationPressesThePagesContinue() {
        // The selectedPickupHandle entry is removed before the activity is built, which gives the
        // no-location case. In that case Continue loads a javascript: URL that clicks the page's
        // continue button.
        BelritoApplication.instance.x.edit().remove("selectedPickupHandle").commit();
        CommonPickUpActivity activity = Robolectric.buildActivity(CommonPickUpActivity.class).setup().get();
        activity.findViewById(R.id.pickUpContinue).performClick();
        assertEquals("javascript:document.querySelector('#continue_button').click()", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
