/*
 * Checks the filters screen for one collection: choosing the Vendor filter, picking a value,
 * clearing, picking Northwind and applying must return RESULT_OK with only the Northwind vendor
 * filter. settle runs the main looper a given number of times so posted work can finish between
 * steps.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrito.base.R;
import com.belrito.base.fragment.filters.FilterCategoriesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.filter.FilterValue;

@RunWith(RobolectricTestRunner.class)
public class CommonFiltersActivityTest {

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aChosenVendorGoesBackToTheList() throws Exception {
        // The collection id extra selects which collection's filters the screen loads.
        Intent intent = new Intent().putExtra("categoryId", "gid://shopify/Collection/302");
        CommonFiltersActivity activity = Robolectric.buildActivity(CommonFiltersActivity.class, intent).setup().get();
        FilterCategoriesFragment categories = (FilterCategoriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.filtersContainer);
        // Waits up to 100 × 50 ms = 5 s for the filter categories to be shown.
        for (int i = 0; i < 100 && categories.filterList.getChildCount() == 0; i++) {
            Thread.sleep(50);
            settle(1);
        }
        TextView vendor = (TextView) categories.filterList.getChildAt(1);
        assertEquals("Vendor", vendor.getText().toString());
        vendor.performClick();
        settle(2);
        // The values list has no child views until it is measured and laid out.
        activity.valuesFragment.recyclerView.measure(0, 0);
        activity.valuesFragment.recyclerView.layout(0, 0, 1000, 1000);
        // The Northwind row is kept before the clear, so the same view can be tapped afterwards.
        View northwind = activity.valuesFragment.recyclerView.getChildAt(1);
        assertEquals("Northwind", ((TextView) northwind).getText().toString());
        activity.valuesFragment.recyclerView.getChildAt(0).performClick();
        // The first value is picked and then cleared, so a result of size 1 shows the clear
        // dropped it.
        activity.findViewById(R.id.filterClearButton).performClick();
        northwind.performClick();
        activity.findViewById(R.id.filterApplyButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<FilterValue> chosen = CommonFiltersActivity.readFilters(shadowOf(activity).getResultIntent());
        assertEquals(1, chosen.size());
        assertEquals("filter.p.vendor", chosen.get(0).k);
        assertEquals("Northwind", chosen.get(0).h);
    }
}
