/*
 * Checks how the side menu names stored menu items. Three items are written straight to the store
 * without the start-up, and the home screen built afterwards must show one row per item in stored
 * order. An item with a title shows that title; one with a null or empty title shows a label for
 * its type, so SHOWCASE reads Home and BASKET reads Basket.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.checkout.AppConfig;
import app.model.MenuItem;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's menu, from the menu items the start-up sequence saved in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class Theme1MainActivityTest {

    @Test
    public void theSideMenuListsTheSavedItemsByTitleOrElseByKind() {
        // Existing items are deleted first so that only these three reach the menu.
        m0_2.V().delete(MenuItem.class);
        List<MenuItem> items = new ArrayList<>();
        for (String[] entry : new String[][] {{"SHOWCASE", null}, {"CATEGORY", "Shop by room"}, {"BASKET", ""}}) {
            MenuItem item = new MenuItem();
            item.type = entry[0];
            item.title = entry[1];
            items.add(item);
        }
        AppConfig.writeList(items);

        // Built after the items are written, so the menu reads them when the screen sets up.
        Theme1MainActivity home = Robolectric.setupActivity(Theme1MainActivity.class);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < home.menuList.getChildCount(); i++) {
            rows.add(((TextView) home.menuList.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Home", "Shop by room", "Basket"), rows);
    }
}
