package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;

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
}
