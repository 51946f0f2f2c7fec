/*
 * Opens category screens and checks the product list the fragment shows. The tests cover the
 * initial load, paging on scroll, sort choices, vendor filters, the empty state, taps and click
 * events that open a product, the all-products list and the quick sort bar. Loading is
 * asynchronous, so the helpers poll the fragment's page counter with short sleeps while idling the
 * main looper. AppUtils.listPageSize is a static shared by all tests; one test changes it and it
 * is put back after each.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.view.View;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.checkout.AppUtils;
import app.model.CartItem;
import com.belrito.StartApp;
import listeners.ScrollListener;
import product.ProductClickEvent;

@RunWith(RobolectricTestRunner.class)
public class CommonCategoryActivityTest {

    /**
     * Builds the activity with the collection id in the categoryId extra and returns its category
     * fragment once the first page has loaded.
     */
    private static Theme1CategoryFragment open(String categoryId) throws InterruptedException {
        Intent intent = new Intent().putExtra("categoryId", categoryId);
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
        return waitForPage(activity.categoryFragment, 1);
    }

    private static Theme1CategoryFragment waitForPage(Theme1CategoryFragment fragment, int page) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, while page is below the target. It
        // returns at once when the counter already reaches it, and on timeout returns the fragment
        // anyway so the assertions report the state.
        for (int i = 0; i < 100 && fragment.page < page; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    @After
    public void restorePageSize() {
        // Put back to 20 after every test, because scrollingToTheEndLoadsTheNextPage lowers it to
        // 2 and the static value would otherwise shorten later tests' first pages.
        AppUtils.listPageSize = 20;
    }

    private static List<String> titles(Theme1CategoryFragment fragment) {
        List<String> titles = new ArrayList<>();
        // Reads titles from the Theme1 adapter's product list in display order; the cast needs the
        // fragment's adapter to be that class.
        for (CartItem item : ((Theme1ItemListAdapter) fragment.adapter).productList) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void aCategoryShowsItsProducts() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap"), titles(fragment));
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // With pages of two, collection 301's three products split into a first page of two and a
        // second of one, after which hasMore is false.
        AppUtils.listPageSize = 2;
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        assertEquals(List.of("Canvas Tote", "Linen Shirt"), titles(fragment));
        // A scroll of dy 10 is sent straight to a new ScrollListener to ask for the next page,
        // without scrolling the view itself.
        new ScrollListener(fragment).onScrolled(fragment.recyclerView, 0, 10);
        waitForPage(fragment, 2);
        assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap"), titles(fragment));
        assertEquals(false, fragment.hasMore);
    }

    @Test
    public void aChosenSortReordersTheList() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        // The fourth sort option, index 3, is expected to put Gift Wrap first; the list reloads
        // from the first page.
        fragment.sortListAdapter.listener.onSortSelected(fragment.sortListAdapter.sortList.get(3));
        waitForPage(fragment, 1);
        assertEquals(List.of("Gift Wrap", "Canvas Tote", "Linen Shirt"), titles(fragment));
    }

    @Test
    public void aVendorFilterNarrowsTheList() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/302");
        // The filter screen's result is fed straight into onActivityResult; collection 302
        // narrowed to Northwind holds only the Wool Scarf.
        fragment.onActivityResult(Theme1CategoryFragment.FILTER_REQUEST, Activity.RESULT_OK, vendorFilter("Northwind"));
        waitForPage(fragment, 1);
        assertEquals(List.of("Wool Scarf"), titles(fragment));
        assertEquals(View.GONE, fragment.noProductLayout.getVisibility());

        // A filter that lets nothing through shows the empty state.
        fragment.onActivityResult(Theme1CategoryFragment.FILTER_REQUEST, Activity.RESULT_OK, vendorFilter("Nobody"));
        waitForPage(fragment, 1);
        assertEquals(List.of(), titles(fragment));
        assertEquals(View.VISIBLE, fragment.noProductLayout.getVisibility());
    }

    @Test
    public void aLastPageWithoutAPageKeyStillRefreshesTheList() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        List<String> refreshed = new ArrayList<>();
        fragment.adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed.add("changed");
            }
        });
        // Calls onLoaded directly with an empty list and a null page key, the shape of a last
        // page. The test expects exactly one onChanged on the adapter after the main looper runs.
        new app.callbacks.ListResultCallback(fragment, null, fragment.noProductLayout, false)
                .onLoaded(new ArrayList<>(), null, 0, false, null, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("changed"), refreshed);
    }

    private static Intent vendorFilter(String vendor) {
        // The three lists are parallel: index 0 of each gives the filter id, its value and its
        // label.
        return new Intent().putStringArrayListExtra("filterIds", new ArrayList<>(List.of("filter.p.vendor")))
                .putStringArrayListExtra("filterValues", new ArrayList<>(List.of(vendor)))
                .putStringArrayListExtra("filterLabels", new ArrayList<>(List.of(vendor)));
    }

    @Test
    public void tappingAProductOpensItsScreen() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        // Lays the list out in a 1000 × 2000 box so it has child views. Child 0 is the Canvas
        // Tote, whose product id 1002 is passed to the started screen.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1000, 2000);
        fragment.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1002", next.getStringExtra("productId"));
    }

    @Test
    public void aProductClickEventOpensTheProductScreen() throws Exception {
        Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
        // A ProductClickEvent posted on the default bus with no fields set still opens the Theme1
        // product detail screen.
        EventBus.getDefault().post(new ProductClickEvent());
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(com.belrito.theme1.activity.Theme1ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void allProductsListsTheStoresProducts() throws Exception {
        // Built without a categoryId; the fragment instead gets from=ALL_PRODUCT and is added with
        // commitNow, so it is attached before the wait starts.
        CommonCategoryActivity activity = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();
        Theme1CategoryFragment fragment = new Theme1CategoryFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("from", "ALL_PRODUCT");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(com.belrito.base.R.id.categoryContainer, fragment).commitNow();
        waitForPage(fragment, 1);
        assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap", "Wool Scarf"), titles(fragment));
    }

    @Test
    public void theStoresQuickSortBarReordersTheList() throws Exception {
        // The backend's initial data turns quick sort on for the store; the start-up keeps it in
        // its step after the API version check.
        StartApp.startUp();
        // The finally block undoes start-up even when an assertion fails, since the @After hook
        // only restores the page size.
        try {
            Theme1CategoryFragment fragment = open("gid://shopify/Collection/301");
            assertEquals(View.VISIBLE, fragment.quickSortView.getVisibility());
            // The quick sort bar sits directly in the fragment's root layout.
            assertEquals(fragment.rootLayout, fragment.quickSortView.getParent());

            // Each button reorders the same three products; bestSelling gives back the order of
            // the initial load.
            fragment.quickSortView.lowToHigh.performClick();
            assertEquals(List.of("Gift Wrap", "Canvas Tote", "Linen Shirt"), titles(waitForPage(fragment, 1)));
            fragment.quickSortView.highToLow.performClick();
            assertEquals(List.of("Linen Shirt", "Canvas Tote", "Gift Wrap"), titles(waitForPage(fragment, 1)));
            fragment.quickSortView.bestSelling.performClick();
            assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap"), titles(waitForPage(fragment, 1)));
        } finally {
            StartApp.forget();
        }
    }
}
