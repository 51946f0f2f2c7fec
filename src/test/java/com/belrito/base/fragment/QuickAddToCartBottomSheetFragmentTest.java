/*
 * Opens the quick-add bottom sheet the way a user does, from a product's add button in a category
 * list, and checks what the sheet does with the chosen variant: adding the first one to the
 * basket, adding nothing for the second, and opening the product screen from the title. setUp
 * waits for the category's first page, lays out the list so its rows exist, taps the second row,
 * and then finds the sheet by the fragment tag "quickAdd". Tests pick a variant through choose,
 * which sizes the variant value list before clicking a row.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonCategoryActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.m0_2;
import model.Product;

@RunWith(RobolectricTestRunner.class)
public class QuickAddToCartBottomSheetFragmentTest {
    private CommonCategoryActivity list;
    private QuickAddToCartBottomSheetFragment sheet;

    @Before
    public void setUp() throws Exception {
        m0_2.V().delete(Product.class);
        m0_2.V().delete(app.model.BasketProduct.class);
        // The quantity assertions compare against exact maps, so the application's basket
        // quantities are cleared before the list is built.
        BelritoApplication.instance.basketQuantities.clear();
        // The sheet opens from a category's list: Linen Shirt's add button, the list's second product.
        list = Robolectric.buildActivity(CommonCategoryActivity.class,
                new Intent().putExtra("categoryId", "gid://shopify/Collection/301")).setup().get();
        RecyclerView products = list.categoryFragment.recyclerView;
        // The category loads its products in the background; this polls up to 100 times at 50 ms,
        // about five seconds, until the fragment's page counter reaches 1, draining the main
        // looper each round so posted results are applied.
        for (int i = 0; i < 100 && list.categoryFragment.page < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates no row views until measured and laid out, so without these two
        // calls getChildAt(1) would return null.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 2000);
        // Index 1 is the second row; the title test expects product 1001 at position 1 from this
        // click.
        products.getChildAt(1).findViewById(com.belrito.theme1.R.id.quickAdd).performClick();
        // Idling runs the fragment transaction the click posted, so the sheet can be found by its
        // tag on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (QuickAddToCartBottomSheetFragment) list.getSupportFragmentManager().findFragmentByTag("quickAdd");
    }

    /**
     * Clicks the value at the given index in the sheet's first variant selector; the exact 1000 by
     * 200 measure specs give the values list room to create the rows before getChildAt is called.
     */
    private void choose(int value) {
        ViewGroup selector = sheet.rootView.findViewById(R.id.variant_layout);
        RecyclerView values = selector.getChildAt(0).findViewById(R.id.variantInfoRv);
        values.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 1000, 200);
        values.getChildAt(value).performClick();
    }

    @Test
    public void quickAddPutsTheChosenVariantInTheBasketAndCloses() {
        assertEquals("Linen Shirt", ((TextView) sheet.rootView.findViewById(R.id.product_name)).getText().toString());
        choose(0);
        assertEquals("$40.00", ((TextView) sheet.rootView.findViewById(R.id.salePrice)).getText().toString());

        sheet.addToCartButton.performClick();

        // A single add leaves exactly one unit of the chosen variant's id in the basket.
        assertEquals(Map.of("gid://shopify/ProductVariant/2001", 1), BelritoApplication.instance.getQuantities());
        assertEquals(View.VISIBLE, sheet.animationView.getVisibility());
        // The sheet closes itself after a delay; advancing the looper's clock two seconds runs
        // that delayed step, after which the fragment is no longer added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void aSoldOutVariantAddsNothing() {
        choose(1);

        sheet.addToCartButton.performClick();

        // The sheet stays open and the basket stays empty when the second value is the chosen one.
        assertEquals(Map.of(), BelritoApplication.instance.getQuantities());
        assertTrue(sheet.isAdded());
    }

    @Test
    public void theTitleOpensTheProductWithTheListItCameFrom() {
        sheet.rootView.findViewById(R.id.product_name).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        // The product screen gets the tapped id, the list's product ids in list order (1002, 1001,
        // 1004), and the row's position, 1 for the second row.
        assertEquals("gid://shopify/Product/1001", next.getStringExtra("productId"));
        assertEquals(List.of("gid://shopify/Product/1002", "gid://shopify/Product/1001", "gid://shopify/Product/1004"),
                next.getSerializableExtra("productIdList"));
        assertEquals(1, next.getIntExtra("position", -1));
    }
}
