package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.model.CartItem;

@RunWith(RobolectricTestRunner.class)
public class CommonCategoryActivityTest {

    private static Theme1CategoryFragment open(String categoryId) throws InterruptedException {
        Intent intent = new Intent().putExtra("categoryId", categoryId);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        Theme1CategoryFragment fragment = activity.categoryFragment;
        for (int i = 0; i < 100 && fragment.page == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    private static List<String> titles(Theme1CategoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (CartItem item : ((Theme1ItemListAdapter) fragment.adapter).productList) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void aCategoryShowsItsProducts() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap"), titles(fragment));
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
    }
}
