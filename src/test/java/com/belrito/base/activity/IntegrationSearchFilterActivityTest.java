package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;

import com.belrito.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {

    @Test
    public void typingShowsTheStorefrontsPredictiveSuggestions() throws Exception {
        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        activity.searchView.setQuery("scarf", false);
        for (int i = 0; i < 100 && activity.suggestions.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("wool scarf", "Wool Scarf"), activity.suggestions);
        assertEquals(2, activity.suggestionsLayout.getChildCount());
    }

    @Test
    public void submittingAQueryListsTheStorefrontsResults() throws Exception {
        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        activity.searchView.setQuery("linen", true);
        for (int i = 0; i < 100 && activity.products == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.products.size(), activity.resultsLayout.getChildCount());
        assertEquals("Linen Shirt", ((TextView) activity.resultsLayout.getChildAt(0)).getText().toString());
        assertEquals(false, activity.hasNextPage);
    }

    @Test
    public void aVendorChosenOnTheFilterScreenNarrowsTheResults() throws Exception {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("a", true);
        for (int i = 0; i < 100 && search.products == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, search.products.size());
        search.filterTitleText.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        CommonSearchFilterActivity filters = Robolectric.buildActivity(CommonSearchFilterActivity.class, opened).setup().get();
        for (int i = 0; i < 100 && filters.filterItemsLayout.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3 items", filters.itemCountText.getText().toString());
        CheckedTextView northwind = (CheckedTextView) filters.filterItemsLayout.getChildAt(1);
        assertEquals("Northwind", northwind.getText().toString());
        northwind.performClick();
        filters.findViewById(R.id.filterApplyButton).performClick();

        shadowOf(search).receiveResult(opened, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        for (int i = 0; i < 100 && search.products.size() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Wool Scarf", ((TextView) search.resultsLayout.getChildAt(0)).getText().toString());
        assertEquals("Northwind", search.filterSummaryText.getText().toString());
    }
}
