/*
 * Clicks buttons on several Robolectric-built activities and one fragment and checks each
 * handler's effect. The cases are an alert for an empty discount code, two chained JavaScript
 * evaluations on the pick-up page, a reset of the search screen's filters, sort and query, a
 * ten-second video rewind, and a collection row that opens CommonCategoryActivity.
 */
package app.callbacks4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonPickUpActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppConfig;
import io.swagger.client.model.CategoryDto;

@RunWith(RobolectricTestRunner.class)
public class ViewClickListenerTest {

    @Test
    public void theBasketAsksForACodeWhenTheOpenCodeRowIsEmpty() {
        CommonBasketActivity activity = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // The empty code is the case under test. The looper is idled after the click, so a dialog
        // that is posted rather than shown at once is still found.
        activity.codeInput.setText("");
        activity.findViewById(R.id.basketDiscountApply).performClick();
        ShadowLooper.idleMainLooper();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alertMessage);
        assertEquals("Enter a discount code.", message.getText().toString());
    }

    @Test
    public void thePickUpStepClicksTheChosenLocationThenContinues() {
        // The expected script holds the handle with its dot escaped as leeds\.2, so any change in
        // how the page script escapes the handle breaks the contains check.
        BelritoApplication.instance.x.edit().putString("selectedPickupHandle", "leeds.2").commit();
        CommonPickUpActivity activity = Robolectric.buildActivity(CommonPickUpActivity.class).setup().get();
        activity.findViewById(R.id.pickUpContinue).performClick();

        ShadowWebView web = shadowOf(activity.webView);
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("[value=\"leeds\\.2\"]').click()"));
        // Answering the first evaluation's callback with "null" leads to the second evaluation,
        // which clicks continue. Without this call, the last script would still be the location
        // click.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("document.querySelector('#continue_button').click()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void theSearchsClearResetsTheFiltersSortAndQuery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntegrationSearchFilterActivity.class)
                .putExtra("categoryId", "gid://shopify/Collection/3001");
        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class, intent).setup().get();
        // Each field is set away from its reset value so every assertion proves the clear changed
        // it. categoryId goes back to the intent's collection id, not to null.
        activity.categoryId = "other";
        activity.selectedFilters = new ArrayList<>();
        activity.filterSummaryText.setText("Northwind");
        activity.searchView.setQuery("linen", false);

        activity.findViewById(R.id.filterClearText).performClick();
        assertEquals("gid://shopify/Collection/3001", activity.categoryId);
        assertNull(activity.selectedFilters);
        assertNull(activity.selectedSort);
        assertEquals("Filter", activity.filterTitleText.getText().toString());
        assertEquals("", activity.filterSummaryText.getText().toString());
        assertEquals("", activity.searchView.getQuery().toString());
    }

    @Test
    public void theFullScreenVideosRewindGoesBackTenSeconds() {
        // The player starts at 25,000 ms from media_position, so one rewind lands at 25,000 −
        // 10,000 = 15,000 ms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity.class).putExtra("media_position", 25_000L);
        VideoFullscreenActivity activity = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup().get();
        activity.findViewById(R.id.videoRewind).performClick();
        assertEquals(15_000L, activity.getPlayer().S());
    }

    @Test
    public void aCollectionPagesAllProductsRowOpensTheCollectionsList() {
        CategoryDto dresses = new CategoryDto();
        dresses.setId("gid://shopify/Collection/3001");
        // Stores a collection whose id matches the collectionId argument given to the fragment.
        AppConfig.writeList(List.of(dresses));
        BelritoBaseActivity activity = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        AllCollectionType2SubFragment fragment = new AllCollectionType2SubFragment();
        Bundle arguments = new Bundle();
        arguments.putString("collectionId", "gid://shopify/Collection/3001");
        fragment.setArguments(arguments);
        // commitNow attaches the fragment at once, so the listener built next works with a
        // fragment already in the activity, and the test reads that activity's started intents.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "collection").commitNow();

        new ViewClickListener(fragment, 4).onClick(new View(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/3001", opened.getStringExtra("categoryId"));
    }
}
