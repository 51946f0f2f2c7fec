/*
 * Drives the review list screen under Robolectric for a product, checking the first load,
 * re-sorting, a helpful vote and the write-a-review form. Each test opens the screen through open,
 * which blocks on the screen's loading flag. titles reads the adapter's reviews in order, layOut
 * forces a layout pass so rows can be found and clicked, and waitUntil pumps the main looper
 * between polls. signIn runs before each test, so the app is started and the sort keys are set
 * before any screen is built.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.StartApp;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import io.swagger.client.model.ProductReview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A product's reviews through the backend replacement: list, sort and write. */
@RunWith(RobolectricTestRunner.class)
public class CommonReviewListActivityTest {

    @Before
    public void signIn() throws Exception {
        new StartApp.Screens().launch(StartApp.launcher());
        // The sorting test expects the second row of the sort list to read Highest rating,
        // matching the second key here.
        BelritoApplication.instance.reviewSorts = new ArrayList<>(Arrays.asList("NEWEST", "HIGHEST_RATING", "LOWEST_RATING"));
    }

    private static CommonReviewListActivity open(String productId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonReviewListActivity.class)
                .putExtra("productId", productId);
        CommonReviewListActivity screen = Robolectric.buildActivity(CommonReviewListActivity.class, intent).setup().get();
        // Waiting on the loading flag means the adapter holds the first reviews before any test
        // reads them.
        waitUntil(() -> !screen.loading);
        return screen;
    }

    private static List<String> titles(CommonReviewListActivity screen) {
        List<String> titles = new ArrayList<>();
        for (ProductReview review : screen.adapter.reviews) {
            titles.add(review.getTitle());
        }
        return titles;
    }

    @Test
    public void theReviewsAndTheirCountShowNewestFirst() throws Exception {
        // Product 7001 has two reviews, and the default order puts Runs small before Lovely
        // fabric.
        CommonReviewListActivity screen = open("gid://shopify/Product/7001");

        assertEquals(Arrays.asList("Runs small", "Lovely fabric"), titles(screen));
        assertEquals("2 reviews", ((TextView) screen.findViewById(R.id.reviewSummaryTv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.reviewProgress).getVisibility());
    }

    @Test
    public void choosingAnOrderReloadsTheReviewsInIt() throws Exception {
        CommonReviewListActivity screen = open("gid://shopify/Product/7001");
        // The sort picker's list is laid out so its rows exist as views to read and click.
        screen.findViewById(R.id.reviewSortBtn).performClick();
        RecyclerView sorts = layOut(screen.findViewById(R.id.reviewSortRv));
        assertEquals("Highest rating", ((TextView) sorts.getChildAt(1)).getText().toString());

        sorts.getChildAt(1).performClick();
        // The reloaded list still has two reviews, now with the higher rated one first, and the
        // picker hides once a choice is made.
        waitUntil(() -> !screen.loading && screen.adapter.getItemCount() == 2);

        assertEquals(Arrays.asList("Lovely fabric", "Runs small"), titles(screen));
        assertEquals(View.GONE, sorts.getVisibility());
    }

    @Test
    public void aHelpfulVoteRaisesTheCountOnce() throws Exception {
        CommonReviewListActivity screen = open("gid://shopify/Product/7001");
        ProductReview review = screen.adapter.reviews.get(0);
        int votes = review.getVotes();
        TextView button = layOut(screen.reviewList).getChildAt(0).findViewById(R.id.reviewVoteTv);

        button.performClick();
        // The count is read from the same review object the adapter holds, so the wait ends once
        // the screen updates it in place.
        waitUntil(() -> review.getVotes() == votes + 1);

        assertEquals("Helpful (" + (votes + 1) + ")", button.getText().toString());
        assertEquals(false, button.isEnabled());
    }

    @Test
    public void aSentReviewAppearsInTheListAndAnEmptyFieldIsRefused() throws Exception {
        CommonReviewListActivity screen = open("gid://shopify/Product/7002");
        screen.findViewById(R.id.writeReviewBtn).performClick();
        assertEquals(View.VISIBLE, screen.formView.getVisibility());
        screen.ratingInput.setRating(4);
        screen.nameInput.setText("Deniz");
        screen.emailInput.setText("deniz@example.com");
        screen.titleInput.setText("Soft");
        screen.findViewById(R.id.reviewFormSend).performClick();
        // Running queued main-thread work lets the screen's reaction to the tap settle before the
        // field's error is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Without a text nothing is sent: the field says so and the form stays.
        assertNotNull(screen.contentInput.getError());
        assertEquals(View.VISIBLE, screen.formView.getVisibility());

        screen.contentInput.setText("Washes well.");
        screen.findViewById(R.id.reviewFormSend).performClick();
        // Product 7002 starts with one review, Good value; after a send the new review is listed
        // first, the form closes and its fields are cleared.
        waitUntil(() -> screen.adapter.getItemCount() == 2 && !screen.loading);

        assertEquals(Arrays.asList("Soft", "Good value"), titles(screen));
        assertEquals(View.GONE, screen.formView.getVisibility());
        assertEquals("", screen.titleInput.getText().toString());
    }

    private static RecyclerView layOut(RecyclerView list) {
        // An exact 1000 by 1000 pixel size lets the list bind its first rows, since a RecyclerView
        // adds child views only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Polls for at most five seconds, idling the main looper and sleeping 10 ms a round, and
        // returns without failing at the deadline, so the following assertions report a timeout.
        long deadline = System.currentTimeMillis() + 5_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs work posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
