/*
 * Checks the home screens that the app reaches when launched through StartApp: side-menu rows, the
 * tab bar's order, the home showcase, and what a launch's extras open. start launches the app and
 * wipes the stored menu items. It then reloads them from the stored initialDataJson through the
 * bootstrap of the second screen reached, and settles, leaving the home screen as the last screen
 * reached. open taps a row by its text and describes the result as one string: either the activity
 * that was started, with its product id, or the fragment now in the container with its target
 * arguments. The tests compare these strings.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.theme1.R;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import app.listeners2.AppBootstrap;
import app.model.MenuItem;
import app.model.ShopMaster;

import io.realm.m0_2;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screens as the start-up opens them after its expiry check, with the backend's menus
 * and the launch's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /** Launches the app, then runs the steps after the expiry check: the menus and what follows them. */
    private static StartApp.Screens start(Intent launcher) {
        StartApp.Screens screens = new StartApp.Screens();
        screens.launch(launcher);
        // Stored menu items are deleted first, so the menu built afterwards holds only those
        // loaded from the initial data, not items left by the launch or an earlier test.
        m0_2.V().delete(MenuItem.class);
        // screens.reached lists activities in the order they were reached. Index 1 is cast to
        // PreviewConfigActivity, so the launch must reach that screen second.
        AppBootstrap bootstrap = ((PreviewConfigActivity) screens.reached.get(1)).bootstrap;
        // Parsed with the Gson the bootstrap builds, so the JSON is read the way the bootstrap
        // reads it.
        InitialDataConfigDto response = bootstrap.createGson().fromJson(
                BelritoApplication.instance.x.getString("initialDataJson", null), InitialDataConfigDto.class);
        bootstrap.loadMenus(response, response.g(), new ShopMaster());
        // Settling lets the screens that follow the menus be reached, so the last entry is the
        // home screen.
        screens.settle();
        return screens;
    }

    private static Activity last(StartApp.Screens screens) {
        // Needs at least one reached screen; an empty list throws IndexOutOfBoundsException.
        return screens.reached.get(screens.reached.size() - 1);
    }

    /**
     * Each child is cast to TextView, so this suits only lists whose rows are plain text views;
     * any other row throws ClassCastException.
     */
    private static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** Taps the row or tab with the title and says what it opened: the fragment in the container or the next screen, with its target. */
    private static String open(StartApp.Screens screens, ThemeBaseActivity home, ViewGroup list, String title) {
        // The count before the tap tells a newly started activity apart from a change of fragment.
        int before = screens.reached.size();
        // indexOf returns -1 for a missing title, and getChildAt(-1) returns null, so a wrong
        // title fails here with a NullPointerException.
        list.getChildAt(texts(list).indexOf(title)).performClick();
        screens.settle();
        if (screens.reached.size() > before) {
            // The first screen reached after the tap is reported, not the last, so a screen that
            // goes on to open another still reports the one the tap opened.
            Activity opened = screens.reached.get(before);
            String product = opened.getIntent().getStringExtra("productId");
            // For example a product screen opened with productId gives its simple class name, a
            // space and that id. A screen without the extra gives its name alone.
            return opened.getClass().getSimpleName() + (product != null ? " " + product : "");
        }
        // Nothing new was reached, so the tap must have changed the container; an empty container
        // makes the next lines throw.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        String target = "";
        if (shown.getArguments() != null) {
            // Only these four string arguments are joined, in this order and each after a space,
            // and null ones are skipped. A category fragment with from CATEGORY and a categoryId
            // therefore reads as the class name, then CATEGORY, then the id.
            for (String key : List.of("from", "categoryId", "handle", "url")) {
                if (shown.getArguments().getString(key) != null) {
                    target += " " + shown.getArguments().getString(key);
                }
            }
        }
        return shown.getClass().getSimpleName() + target;
    }

    @Test
    public void eachSideMenuRowOpensItsScreenWithItsItem() {
        StartApp.Screens screens = start(StartApp.launcher());
        // The default launch ends on the tab-bar home, so the side-menu home is launched on top of
        // it and becomes the last screen.
        screens.launch(new Intent(last(screens), Theme1MainActivity.class));
        Theme1MainActivity home = (Theme1MainActivity) last(screens);

        assertEquals("Theme1CategoryFragment CATEGORY gid://shopify/Collection/303", open(screens, home, home.menuList, "Categories"));
        assertEquals("Theme1CategoryFragment CATEGORY gid://shopify/Collection/301", open(screens, home, home.menuList, "Summer"));
        assertEquals("Theme1CategoryFragment ALL_PRODUCT", open(screens, home, home.menuList, "All products"));
        assertEquals("Theme1CategoryFragment ALL_COLLECTION gid://shopify/Collection/303", open(screens, home, home.menuList, "Collections"));
        assertEquals("Theme1CategoryFragment RECENTLY_VIEWED", open(screens, home, home.menuList, "Recently viewed"));
        assertEquals("Theme1CategoryFragment FAVORITES", open(screens, home, home.menuList, "Favorites"));
        assertEquals("CommonNotificationFragment", open(screens, home, home.menuList, "Inbox"));
        assertEquals("CommonPageFragment about-us", open(screens, home, home.menuList, "About"));
        assertEquals("CommonPageFragment shipping", open(screens, home, home.menuList, "Shipping"));
        assertEquals("CommonBlogFragment journal", open(screens, home, home.menuList, "Journal"));
        assertEquals("CommonUrlFragment http://127.0.0.1:9/pages/lookbook", open(screens, home, home.menuList, "Lookbook"));
        assertEquals("LoyaltyLionFragment http://127.0.0.1:9/pages/rewards", open(screens, home, home.menuList, "Rewards"));
        assertEquals("CommonShowcaseFragment", open(screens, home, home.menuList, "Home"));
        assertEquals("IntegrationSearchFilterActivity", open(screens, home, home.menuList, "Search"));
        assertEquals("CommonBasketActivity", open(screens, home, home.menuList, "Basket"));
        assertEquals("ChatFormActivity", open(screens, home, home.menuList, "Chat with us"));
        assertEquals("Theme1ProductDetailActivity gid://shopify/Product/1001", open(screens, home, home.menuList, "Our linen shirt"));

        // More opens an alert dialog listing a group's items rather than a screen, so open()
        // cannot describe it. The dialog's items are read and clicked through its shadow.
        home.menuList.getChildAt(texts(home.menuList).indexOf("More")).performClick();
        org.robolectric.shadows.ShadowAlertDialog group = org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("Delivery", "Language and currency"), java.util.Arrays.stream(group.getItems()).map(CharSequence::toString).toList());
        group.clickOnItem(0);
        screens.settle();
        // The first item is a page, recognised by the handle in the new container fragment's
        // arguments.
        assertEquals("shipping", home.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("handle"));
        home.menuList.getChildAt(texts(home.menuList).indexOf("More")).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The second item starts a screen for a result; the assertion pins request code 900, so
        // changing that code in the home screen breaks this test.
        assertEquals(900, org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Without a further launch the start-up ends on the tab-bar home. Its tab bar must match the
     * expected list in full, order included, its container must hold the showcase, and a tab must
     * open its page as a side-menu row does.
     */
    @Test
    public void theTabBarHomeShowsTheHomeShowcaseAndTheMenuInItsOrder() {
        StartApp.Screens screens = start(StartApp.launcher());

        Theme1MainTabbarActivity home = (Theme1MainTabbarActivity) last(screens);
        assertEquals(List.of("Home", "Categories", "Search", "Favorites", "Basket", "My account", "Summer", "All products",
                "Collections", "Recently viewed", "Our linen shirt", "Inbox", "About", "Journal", "Shipping", "Lookbook",
                "Rewards", "Chat with us", "More", "My orders"), texts(home.tabBar));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonShowcaseFragment);
        assertEquals("CommonPageFragment about-us", open(screens, home, home.tabBar, "About"));
    }

    @Test
    public void aFailedShowcaseCallAfterASuccessfulOneOpensTheHomeWithTheCachedShowcase() {
        start(StartApp.launcher());
        // The first start ran with the showcase endpoint working; the second runs while that
        // endpoint answers 500, and the home is still expected to list sections.
        backend.BackendServer.instance().outages.put("GET /api/showcasesV3", 500);
        try {
            StartApp.Screens screens = start(StartApp.launcher());

            CommonShowcaseFragment showcase = (CommonShowcaseFragment) ((Theme1MainTabbarActivity) last(screens))
                    .getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(showcase.sectionList.getChildCount() > 0);
        } finally {
            // Cleared in finally, so a failed assertion does not leave the endpoint failing for
            // later tests that use the same server instance.
            backend.BackendServer.instance().outages.clear();
        }
    }

    /**
     * Taps every entry of every section. Each tap opens a category screen, and the entry's text is
     * recorded with its fragment's product count, for example Dresses 3.
     */
    @Test
    public void theShippedShowcasesCollectionEntriesListProducts() {
        StartApp.Screens screens = start(StartApp.launcher());
        CommonShowcaseFragment showcase = (CommonShowcaseFragment) ((Theme1MainTabbarActivity) last(screens))
                .getSupportFragmentManager().findFragmentById(R.id.container);

        List<String> listed = new ArrayList<>();
        for (int i = 0; i < showcase.sectionList.getChildCount(); i++) {
            ViewGroup entries = showcase.sectionList.getChildAt(i).findViewById(R.id.entryList);
            for (int j = 0; j < entries.getChildCount(); j++) {
                entries.getChildAt(j).performClick();
                screens.settle();
                // last(screens) is the category screen the tap just opened; earlier screens stay
                // in the reached list.
                Theme1CategoryFragment category = ((CommonCategoryActivity) last(screens)).categoryFragment;
                listed.add(texts(entries).get(j) + " " + ((Theme1ItemListAdapter) category.adapter).productList.size());
            }
        }
        // The expected list also pins that exactly two entries exist across all sections.
        assertEquals(List.of("Dresses 3", "Sale 2"), listed);
    }

    @Test
    public void aShowcaseWithoutItemsIsSavedWithTheOthers() throws Exception {
        com.google.gson.JsonObject group = new com.google.gson.JsonObject();
        group.addProperty("id", "showcase-empty-group");
        group.addProperty("type", "GROUP");
        // A showcase group without items is appended to the app data before start-up. The home
        // must still show two sections, while the empty group is saved in the store with its type.
        StartApp.app().getAsJsonArray("showcases").add(group);
        try {
            CommonShowcaseFragment showcase = (CommonShowcaseFragment) ((Theme1MainTabbarActivity) last(start(StartApp.launcher())))
                    .getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(2, showcase.sectionList.getChildCount());
            assertEquals("GROUP", m0_2.V().where(model.ShowcaseRecord.class).equalTo("id", "showcase-empty-group").findFirst().type);
        } finally {
            // Removed in finally so the added group does not carry into other tests.
            StartApp.app().getAsJsonArray("showcases").remove(group);
        }
    }

    /** The screens reached after the home screen, each with the product it shows. */
    private static List<String> afterHome(StartApp.Screens screens) {
        // Skips the first two screens reached, the second being the preview screen, and names the
        // rest.
        List<String> names = new ArrayList<>();
        for (Activity activity : screens.reached.subList(2, screens.reached.size())) {
            String product = activity.getIntent().getStringExtra("productId");
            // A product id is appended only for screens that are not ThemeBaseActivity, so home
            // screens are named bare even when the launch extras carried a product id.
            names.add(activity.getClass().getSimpleName() + (product != null && !(activity instanceof ThemeBaseActivity) ? " " + product : ""));
        }
        return names;
    }

    /** The title and price on the last screen reached, a product screen. */
    private static String productShown(StartApp.Screens screens) {
        Activity product = last(screens);
        // Needs product_name and salePrice views on the last screen; a screen without them returns
        // null and the cast call throws. The result reads like Canvas Tote $15.00.
        return ((TextView) product.findViewById(R.id.product_name)).getText() + " " + ((TextView) product.findViewById(R.id.salePrice)).getText();
    }

    @Test
    public void aProductPushFetchesTheProductNotYetStoredOrTellsOfTheError() {
        // Stored products are deleted first, so each pushed product is missing from the store and
        // must be fetched.
        m0_2.V().delete(model.Product.class);
        assertEquals("Canvas Tote $15.00", productShown(start(StartApp.launcher().putExtra("productId", "1002"))));
        // A bare numeric id is accepted under either extra name, productId or shopifyProductId.
        assertEquals("Wool Scarf $30.00", productShown(start(StartApp.launcher().putExtra("shopifyProductId", "1003"))));

        // An id the backend does not know leaves only the home after the preview screen, and shows
        // the generic error toast.
        assertEquals(List.of("Theme1MainTabbarActivity"), afterHome(start(StartApp.launcher().putExtra("productId", "9999"))));
        assertEquals("An error has occurred.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppOpenedByAPushOrALinkShowsWhatItNames() {
        // A category id opens the category screen over the home. A product link naming only the
        // product's handle opens that product's screen, reported with its full id. abandonCart
        // opens the basket.
        assertEquals(List.of("Theme1MainTabbarActivity", "CommonCategoryActivity"),
                afterHome(start(StartApp.launcher().putExtra("categoryId", "gid://shopify/Collection/302"))));
        assertEquals(List.of("Theme1MainTabbarActivity", "Theme1ProductDetailActivity gid://shopify/Product/1003"),
                afterHome(start(StartApp.launcher().putExtra("launchUrl", "https://belrito.com/products/wool-scarf"))));
        assertEquals(List.of("Theme1MainTabbarActivity", "CommonBasketActivity"),
                afterHome(start(StartApp.launcher().putExtra("abandonCart", true))));
    }
}
