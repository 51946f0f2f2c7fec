/*
 * Checks that SearchFilterCallback hands a loaded page to its ResultListener and writes the total
 * onto the search screen.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrito.base.activity.CommonSearchFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.checkout.ResultListener;
import app.model.CartItem;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterCallbackTest {

    @Test
    public void aResultPageGoesOnWithItsSizeAndTheScreenShowsTheTotal() {
        CommonSearchFilterActivity activity = Robolectric.buildActivity(CommonSearchFilterActivity.class,
                new Intent().putExtra("query", "linen")).setup().get();
        List<Object[]> pages = new ArrayList<>();
        List<CartItem> items = List.of(new CartItem(), new CartItem());

        // The listener keeps only the count and total it receives, so the assertions see what the
        // callback passed on.
        new SearchFilterCallback(activity, (ResultListener) (page, cursor, count, hasMore, filters, total) ->
                pages.add(new Object[] {count, total})).onLoaded(items, "2", 20, true, null, 42);

        // The count is the two items loaded, not the 20 also given to onLoaded.
        assertEquals(2, pages.get(0)[0]);
        assertEquals(42, pages.get(0)[1]);
        assertEquals("42 items", activity.itemCountText.getText().toString());
    }
}
