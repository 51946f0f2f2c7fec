/*
 * Exercises the search screen under Robolectric from typing to results. It covers predictive
 * suggestions, submitted results, vendor narrowing through the filter screen, ordering through the
 * sort dialog, recent searches, and clearing results and recent searches. The screen's answers
 * arrive after the triggering call returns, so each test idles the main looper in a bounded poll
 * before asserting. Activities the screen starts are not run by Robolectric, so the test builds
 * them from the captured intent and hands their result back by hand. rows turns a layout into its
 * row texts for whole-list comparisons.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckedTextView;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {

    /** The search screen with the query typed, once its suggestions have come. */
    private static IntegrationSearchFilterActivity typed(String query) throws InterruptedException {
        // setQuery with submit false only types the text, and the loop waits up to 100 × 50 ms for
        // suggestions. On timeout the activity comes back with an empty list.
        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        activity.searchView.setQuery(query, false);
        for (int i = 0; i < 100 && activity.suggestions.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void typingShowsTheStorefrontsPredictiveSuggestions() throws Exception {
        IntegrationSearchFilterActivity activity = typed("scarf");
        // Both case forms are kept as separate entries, so suggestions are not merged ignoring
        // case. Each entry gets its own row in suggestionsLayout.
        assertEquals(List.of("wool scarf", "Wool Scarf"), activity.suggestions);
        assertEquals(2, activity.suggestionsLayout.getChildCount());
    }

    @Test
    public void aStoreThatHidesUnavailableProductsLeavesASoldOutOneOutOfTheSuggestions() throws Exception {
        try {
            // startUp loads the backend's data, and the finally block's forget undoes it and the
            // product change, so other tests see the default catalogue.
            StartApp.startUp(); // the backend's data hides unavailable products
            for (java.util.Map<String, Object> product : StartApp.storefrontProducts()) {
                // The test relies on the maps returned by storefrontProducts being what the
                // storefront serves, so marking the scarf unavailable changes later answers.
                if (product.get("title").equals("Wool Scarf")) product.put("availableForSale", false);
            }
            // With the Wool Scarf hidden, "w" leaves only the two gift wrap forms.
            assertEquals(List.of("gift wrap", "Gift Wrap"), typed("w").suggestions);
        } finally {
            StartApp.forget();
        }
    }

    @Test
    public void submittingAQueryListsTheStorefrontsResults() throws Exception {
        IntegrationSearchFilterActivity activity = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        activity.searchView.setQuery("linen", true);
        // products stays null until the submitted search answers, so the poll waits on null rather
        // than on an empty list.
        for (int i = 0; i < 100 && activity.products == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // One row per returned product, and hasNextPage false means this single page holds every
        // match.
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
        // "a" matches three products: Canvas Tote, Wool Scarf and Gift Wrap.
        assertEquals(3, search.products.size());
        search.filterTitleText.performClick();
        // The click only records the filter screen's intent, so the filter activity is built from
        // that same intent to receive its extras.
        Intent opened = shadowOf(search).getNextStartedActivity();
        CommonSearchFilterActivity filters = Robolectric.buildActivity(CommonSearchFilterActivity.class, opened).setup().get();
        // Filter rows are added once the filter data arrives, so the poll waits for the first
        // child.
        for (int i = 0; i < 100 && filters.filterItemsLayout.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("3 items", filters.itemCountText.getText().toString());
        // Index 1 is the Northwind vendor row in the list's current order. The next assertion
        // confirms the text before it is clicked.
        CheckedTextView northwind = (CheckedTextView) filters.filterItemsLayout.getChildAt(1);
        assertEquals("Northwind", northwind.getText().toString());
        northwind.performClick();
        filters.findViewById(R.id.filterApplyButton).performClick();

        // The filter screen's result intent is passed back with the original request intent,
        // standing in for the framework's delivery of the result to the search screen.
        shadowOf(search).receiveResult(opened, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        // Narrowing to the one Northwind product is asynchronous, so the poll waits for a single
        // product.
        for (int i = 0; i < 100 && search.products.size() != 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Wool Scarf", ((TextView) search.resultsLayout.getChildAt(0)).getText().toString());
        assertEquals("Northwind", search.filterSummaryText.getText().toString());
    }

    @Test
    public void aSortChosenFromTheSortListOrdersTheResults() throws Exception {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("a", true);
        // Rows are awaited rather than products, since the sort test checks what is displayed. The
        // unsorted order is Canvas Tote, Wool Scarf, Gift Wrap.
        await(() -> rows(search.resultsLayout).size() == 3);
        assertEquals(List.of("Canvas Tote", "Wool Scarf", "Gift Wrap"), rows(search.resultsLayout));

        search.findViewById(R.id.sortText).performClick();
        // Option 1 of the sort dialog puts Gift Wrap first. The wait watches only the first row,
        // then the full order is asserted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> rows(search.resultsLayout).get(0).equals("Gift Wrap"));
        assertEquals(List.of("Gift Wrap", "Canvas Tote", "Wool Scarf"), rows(search.resultsLayout));

        search.findViewById(R.id.sortText).performClick();
        // Option 2 gives the order Wool Scarf, Canvas Tote, Gift Wrap.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        await(() -> rows(search.resultsLayout).get(0).equals("Wool Scarf"));
        assertEquals(List.of("Wool Scarf", "Canvas Tote", "Gift Wrap"), rows(search.resultsLayout));
    }

    @Test
    public void theSearchesMadeShowUnderRecentAndOnePickedSearchesAgain() throws Exception {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("linen", true);
        await(() -> rows(search.resultsLayout).equals(List.of("Linen Shirt")));
        search.searchView.setQuery("scarf", true);
        await(() -> rows(search.resultsLayout).equals(List.of("Wool Scarf")));
        // Recent searches are listed newest first, so "scarf" comes before "linen".
        assertEquals(List.of("scarf", "linen"), rows(search.recentAndPopular.recent.layout));

        // Row 1 is "linen". Picking it puts the text back in the search box, searches again and
        // moves it to the top of the recent list.
        search.recentAndPopular.recent.layout.getChildAt(1).performClick();
        await(() -> rows(search.resultsLayout).equals(List.of("Linen Shirt")));
        assertEquals("linen", search.searchView.getQuery().toString());
        assertEquals(List.of("linen", "scarf"), rows(search.recentAndPopular.recent.layout));
    }

    @Test
    public void clearingLeavesNoResultRows() throws Exception {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("linen", true);
        await(() -> search.resultsLayout.getChildCount() == 1);
        // The clear runs through the main looper, so one idle is enough before the row count is
        // checked.
        search.findViewById(R.id.filterClearText).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, search.resultsLayout.getChildCount());
    }

    @Test
    public void agreeingToClearRecentSearchesForgetsThem() throws Exception {
        IntegrationSearchFilterActivity search = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        search.searchView.setQuery("linen", true);
        // The search is submitted without waiting for results, yet it is already one recent entry.
        // The negative button keeps that entry.
        search.findViewById(R.id.recentClearText).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, search.recentAndPopular.recent.layout.getChildCount());

        search.findViewById(R.id.recentClearText).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, search.recentAndPopular.recent.layout.getChildCount());
        IntegrationSearchFilterActivity again = Robolectric.buildActivity(IntegrationSearchFilterActivity.class).setup().get();
        assertEquals(0, again.recentAndPopular.recent.layout.getChildCount());
    }

    /**
     * Every child must be a TextView, or the cast throws.
     */
    static List<String> rows(android.widget.LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * Waits at most about 5 seconds (100 × 50 ms) and returns silently on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
