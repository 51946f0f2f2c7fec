package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme1.activity.StandInProducts;

import java.time.Duration;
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
    private QuickAddToCartBottomSheetFragment sheet;

    @Before
    public void setUp() {
        m0_2.V().delete(Product.class);
        m0_2.V().delete(app.model.BasketProduct.class);
        BelritoApplication.instance.basketQuantities.clear();
        StandInProducts.save("gid://shopify/Product/1001");
        BelritoBaseActivity list = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        sheet = QuickAddToCartBottomSheetFragment.newInstance("gid://shopify/Product/1001");
        sheet.show(list.getSupportFragmentManager(), "quickAdd");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quickAddPutsTheChosenVariantInTheBasketAndCloses() {
        assertEquals("Linen Shirt", ((TextView) sheet.rootView.findViewById(R.id.product_name)).getText().toString());
        ViewGroup selector = sheet.rootView.findViewById(R.id.variant_layout);
        RecyclerView values = selector.getChildAt(0).findViewById(R.id.variantInfoRv);
        values.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 1000, 200);
        values.getChildAt(0).performClick();
        assertEquals("$40.00", ((TextView) sheet.rootView.findViewById(R.id.salePrice)).getText().toString());

        sheet.addToCartButton.performClick();

        assertEquals(Map.of("gid://shopify/ProductVariant/2001", 1), BelritoApplication.instance.getQuantities());
        assertEquals(View.VISIBLE, sheet.animationView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isAdded());
    }
}
