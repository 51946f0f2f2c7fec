/*
 * Builds showcase records in memory, writes them through AppConfig.writeList, and opens
 * Theme1MainActivity, whose container fragment renders them, to check how sections, entries and
 * product lists appear and what each kind of tap opens. The @Before method stores a home showcase
 * with two sections; servedHomeShowcase writes another under the same id, and the tests that use
 * it expect the bare numeric ids to come out as full collection and product ids. Later tests call
 * the callbacks, listeners and runnables from app.checkout and app.listeners2 directly, and
 * several poll the main looper because loading finishes off the test thread.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.AppConfig;
import app.checkout.CategoryLinkCallback;
import app.checkout.DelayedClickListener;
import app.checkout.ItemListPage;
import app.checkout.ShopContext;
import app.checkout.ShowcaseDialogCallback;
import app.checkout.ShowcaseItemHandler;
import app.checkout.ViewHolderClickListener;
import app.events.CategorySelectedEvent;
import app.graph.GraphResult;
import app.listeners2.CollectionLoadRunnable;
import app.listeners2.CollectionsByIdsCallback;
import app.model.CartItem;
import app.model.CategoryModel;
import app.model.SortSetting;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.theme1.R;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import io.realm.m0_2;
import io.swagger.client.model.CategoryDto;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import model.ShopItem;
import model.ShowcaseDetailRecord;
import model.ShowcaseItemRecord;
import model.ShowcaseRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's showcase, as the start-up sequence saves the backend's showcase data: its
 * sections, the taps on their entries, and a group showcase's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseFragmentsTest {
    /**
     * Milliseconds in one day, 86,400,000, used to place schedule dates relative to the current
     * time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Events received while this object is registered on the default EventBus; each test that
     * registers unregisters in a finally block so a failed assertion cannot leave it subscribed.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onCategorySelected(CategorySelectedEvent event) {
        posted.add(event);
    }

    @Before
    public void saveTheHomeShowcase() {
        m0_2.V().delete(ShowcaseRecord.class);
        // The shirt is written as a stored product first; the picks section's product carries only
        // a productId, and the product list is expected to show this title for it.
        CartItem shirt = new CartItem();
        shirt.id = "gid://shopify/Product/1001";
        shirt.productId = shirt.id;
        shirt.title = "Linen Shirt";
        AppConfig.writeList(List.of(shirt));

        ShowcaseItemRecord season = section("item-season", "New season");
        // Three entries, the last inactive; the first test expects only two entry rows, so
        // inactive entries are left out of the screen.
        season.details = realmList(List.of(entry("detail-dresses", "Dresses", "CATEGORY", "3001", true),
                entry("detail-shirt", "Linen Shirt", "PRODUCT", shirt.id, true),
                entry("detail-hidden", "Hidden", "PRODUCT", shirt.id, false)));
        app.model.ShowcaseItem dress = new app.model.ShowcaseItem();
        dress.id = "gid://shopify/Product/1002";
        season.details.get(0).getItems().add(dress);
        ShowcaseItemRecord picks = section("item-picks", "Linen picks");
        // The picks section has both a collection id and one listed product; the tests read its
        // rows from the second section's productList view.
        picks.collectionId = "3003";
        ShopItem pick = new ShopItem();
        pick.productId = shirt.id;
        pick.type = "PRODUCT";
        picks.products.add(pick);
        // Both sections go under one HOME showcase with no start or end date, so its schedule
        // places no limit on it.
        AppConfig.writeList(List.of(showcase("showcase-home", "HOME", null, null, season, picks)));
    }

    @Test
    public void theHomeScreenShowsTheShowcaseSectionsWithTheirEntriesAndProducts() {
        CommonShowcaseFragment home = homeShowcase();

        // Two sections become two children of sectionList, in the order they were passed to
        // showcase.
        assertEquals(2, home.sectionList.getChildCount());
        assertEquals("New season", text(home.sectionList.getChildAt(0).findViewById(R.id.sectionTitle)));
        LinearLayout entries = home.sectionList.getChildAt(0).findViewById(R.id.entryList);
        assertEquals("Dresses", text(entries.getChildAt(0)));
        assertEquals("Linen Shirt", text(entries.getChildAt(1)));
        assertEquals(2, entries.getChildCount());
        RecyclerView products = home.sectionList.getChildAt(1).findViewById(R.id.productList);
        // measure(0, 0) passes unspecified measure specs; the fixed layout box then makes the
        // adapter bind its rows so getChildAt(0) exists.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        assertEquals("Linen Shirt", text(products.getChildAt(0)));
    }

    @Test
    public void aCollectionSectionShowsThatCollectionsProductsFromTheStore() throws Exception {
        // Accessories has only a collection id, 302, and no listed products, so its rows come from
        // a store query made after the screen opens.
        RecyclerView products = section(servedHomeShowcase(), "Accessories").findViewById(R.id.productList);

        // Polls for up to five seconds until the adapter holds two items, idling the main looper
        // each pass so results posted to it are applied.
        long deadline = System.currentTimeMillis() + 5_000;
        while (products.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("Canvas Tote", text(products.getChildAt(0)));
        // The second product is read from the adapter's items list, where the bare collection 302
        // has yielded a full product id.
        assertEquals("gid://shopify/Product/1003", ((ItemListPage.ShopItemAdapter) products.getAdapter()).items.get(1).productId);
    }

    @Test
    public void tappingAProductNotYetStoredFetchesItAndShowsItsTitleAndPrice() throws Exception {
        // With no stored product, the detail screen can only show the title and price by fetching
        // the product after the tap.
        m0_2.V().delete(model.Product.class);
        CommonShowcaseFragment home = servedHomeShowcase();
        // After settle returns, screens.reached lists the screens reached since it was created;
        // the first is expected to be the product detail screen.
        StartApp.Screens screens = new StartApp.Screens();

        entry(home, "Linen Shirt").performClick();
        screens.settle();
        Theme1ProductDetailActivity product = (Theme1ProductDetailActivity) screens.reached.get(0);
        assertEquals("Linen Shirt", text(product.findViewById(R.id.product_name)));
        assertEquals("$40.00", text(product.findViewById(R.id.salePrice)));
    }

    @Test
    public void tappingAStoreLinkOpensItsScreenInTheApp() throws Exception {
        // The shop's domain comes with the backend's initial data, kept by the start-up's step after the API version check.
        StartApp.startUp();
        // The try/finally makes StartApp.forget run whether or not an assertion fails, so the
        // started-up state is not carried into later tests.
        try {
            CommonShowcaseFragment home = servedHomeShowcase();
            entry(home, "Shipping").performClick();
            Intent opened = shadowOf(home.requireActivity()).getNextStartedActivity();
            assertEquals(CommonShowcaseUrlActivity.class.getName(), opened.getComponent().getClassName());
            // A link on the shop's own domain opens in CommonShowcaseUrlActivity with the link as
            // its url extra rather than leaving the app.
            assertEquals("https://belrito.com/pages/shipping", opened.getStringExtra("url"));
        } finally {
            StartApp.forget();
        }
    }

    @Test
    public void tappingAListedProductOpensTheProductScreen() {
        CommonShowcaseFragment home = homeShowcase();
        RecyclerView products = home.sectionList.getChildAt(1).findViewById(R.id.productList);
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        products.getChildAt(0).performClick();
        // getNextStartedActivity takes the next unread intent that startActivity recorded on this
        // activity.
        Intent opened = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
        // The source extra marks the home screen as where the tap came from.
        assertEquals("home", opened.getStringExtra("source"));
    }

    @Test
    public void tappingACollectionSelectsItAndShowsItsProducts() throws Exception {
        CommonShowcaseFragment home = servedHomeShowcase();

        // Registering only around the click means only events posted during the tap are collected.
        EventBus.getDefault().register(this);
        try {
            entry(home, "Summer").performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The entry's bare target 301 is posted as a full collection id.
        assertEquals("gid://shopify/Collection/301", ((CategorySelectedEvent) posted.get(0)).categoryId);
        Intent opened = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent is replayed into a new CommonCategoryActivity to check that the
        // selected collection's products load there.
        Theme1CategoryFragment category = Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get().categoryFragment;
        // Same wait as in the other category test: up to 100 rounds of 50 ms until the first page
        // is in.
        for (int i = 0; i < 100 && category.page < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        for (CartItem item : ((com.belrito.theme1.adapter.Theme1ItemListAdapter) category.adapter).productList) {
            titles.add(item.getTitle());
        }
        // The titles are compared in the order the category adapter's productList holds them after
        // the first page.
        assertEquals(List.of("Canvas Tote", "Linen Shirt", "Gift Wrap"), titles);
    }

    @Test
    public void aGroupShowcaseShowsOnlyTheShowcasesWhoseScheduleIsCurrent() {
        // now anchors the schedules: showcase-ended runs from three days ago to one day ago, and
        // showcase-later starts one day from now with no end.
        long now = System.currentTimeMillis();
        // The group links four showcases, and showcase-missing is never written; only
        // showcase-home, stored by setUp with no dates, is expected to become a page.
        ShowcaseRecord group = showcase("showcase-group", "GROUP", null, null,
                link("showcase-home"), link("showcase-ended"), link("showcase-later"), link("showcase-missing"));
        AppConfig.writeList(List.of(group,
                showcase("showcase-ended", "HOME", new Date(now - 3 * DAY), new Date(now - DAY)),
                showcase("showcase-later", "HOME", new Date(now + DAY), null)));
        Theme1MainActivity activity = Robolectric.setupActivity(Theme1MainActivity.class);
        GroupShowcaseFragment fragment = new GroupShowcaseFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("showcaseId", "showcase-group");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // Advancing 100 ms lets work the fragment posts run before the pager is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertNotNull(fragment.groupVp.getAdapter());
        assertEquals(1, fragment.groupVp.getAdapter().getItemCount());
        GroupShowcaseFragment.ShowcasePagerAdapter pages = (GroupShowcaseFragment.ShowcasePagerAdapter) fragment.groupVp.getAdapter();
        // createFragment builds the page with the linked showcase's id as its showcaseId argument.
        assertEquals("showcase-home", pages.createFragment(0).requireArguments().getString("showcaseId"));
    }

    @Test
    public void aConfirmedSortLinkShowsTheCategorysProductsInTheHomeScreenHalfASecondAfterTheTap() {
        // A stored category with id 3001 is written so the sort link has a category to show.
        CategoryModel dresses = new CategoryModel();
        dresses.id = "3001";
        AppConfig.writeList(List.of(dresses));
        CommonShowcaseFragment home = homeShowcase();
        ShowcaseItemHandler handler = new ShowcaseItemHandler(home.requireActivity(), "showcase-home");
        ShopContext dialog = new ShopContext(home.requireActivity());
        dialog.binding = new ShopContext.Binding(home.requireView());

        EventBus.getDefault().register(this);
        try {
            // Clicking runs a ShowcaseDialogCallback that confirms a PRICE sort for category 3001,
            // but the callback does not run at once.
            new DelayedClickListener(dialog, () -> new ShowcaseDialogCallback(handler, true, "PRICE", "3001").onFinished(true)).onClick(null);
            // Nothing is posted after 400 ms and the event has arrived after 600 ms in total, so
            // the delay lies between those times, matching the half second in the test's name.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(0, posted.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("3001", ((CategorySelectedEvent) posted.get(0)).categoryId);
        // The category screen replaces the home content inside the main activity's container
        // instead of starting another activity.
        Fragment shown = home.requireActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(Theme1CategoryFragment.class, shown.getClass());
        assertEquals("3001", shown.requireArguments().getString("categoryId"));
        // The from argument records that the category was opened from a showcase.
        assertEquals("SHOWCASE", shown.requireArguments().getString("from"));
        SortSetting sort = (SortSetting) shown.requireArguments().getSerializable("sortKey");
        assertEquals(aa.o_2.e9_2.PRICE, sort.a);
        assertTrue(sort.h);
    }

    @Test
    public void aCategoryLinkOpensTheCategoryScreenOnceTheCategoriesAreSynced() {
        CategoryModel summer = new CategoryModel();
        summer.id = "gid://shopify/Collection/301";
        AppConfig.writeList(List.of(summer));
        Theme1MainActivity activity = Robolectric.setupActivity(Theme1MainActivity.class);
        AtomicReference<Object> found = new AtomicReference<>();

        // Calling onFinished(true) reports the category sync as done; the callback then starts the
        // given intent with the category id, menu name and sort key, and sets found to the
        // matching stored category.
        new CategoryLinkCallback(found, summer.id, new Intent(activity, CommonCategoryActivity.class), activity, "Summer",
                "https://shop.example/collections/summer", new ArrayList<>(), new SortSetting(), "BEST_SELLING").onFinished(true);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(summer.id, opened.getStringExtra("categoryId"));
        assertEquals("Summer", opened.getStringExtra("menuName"));
        assertEquals(aa.o_2.e9_2.BEST_SELLING, ((SortSetting) opened.getSerializableExtra("sortKey")).a);
        assertEquals(summer.id, ((CategoryModel) found.get()).getId());
        // The menu name reaches the category fragment through the started intent's extras.
        assertEquals("Summer", Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get().categoryFragment.menuName);
    }

    @Test
    public void tappingAProductOfAListOpensItsProductScreen() {
        CommonShowcaseFragment home = homeShowcase();
        // The shirt written by the @Before method, looked up by its full product id.
        CartItem shirt = AppConfig.findProduct("gid://shopify/Product/1001");
        RecyclerView products = new RecyclerView(home.requireActivity());
        products.setLayoutManager(new LinearLayoutManager(home.requireActivity()));
        // The inner-class syntax binds the new ProductAdapter to this fragment's ItemListPage
        // instance.
        products.setAdapter(home.itemListPage.new ProductAdapter(List.of(shirt)));
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        products.getChildAt(0).performClick();
        assertEquals(shirt.id, shadowOf(home.requireActivity()).getNextStartedActivity().getStringExtra("productId"));

        ItemListPage.ItemAdapter grid = home.itemListPage.new ItemAdapter(new ArrayList<>(), "home");
        ItemListPage.ItemAdapter.ItemHolder holder = grid.onCreateViewHolder(products, 0);
        // The listener carries the item and its position 3, which the opened product screen
        // receives as its position extra.
        new ViewHolderClickListener(grid, holder, shirt, 3).onClick(holder.itemView);
        Intent opened = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(shirt.id, opened.getStringExtra("productId"));
        assertEquals(3, opened.getIntExtra("position", 0));
    }

    @Test
    public void collectionsAskedByTheirIdsAreKeptAsTheStoresCategories() throws Exception {
        // The check below reads the first stored CategoryDto, so existing CategoryDto records are
        // deleted first.
        m0_2.V().delete(CategoryDto.class);
        List<Boolean> done = new ArrayList<>();
        ArrayList<Object> collections = new ArrayList<>();
        // The query asks for one collection by id, selecting its id and handle.
        aa.o_2.fa_2 byId = aa.o_2.c("", query -> query.a.append("collection(id:\"gid://shopify/Collection/302\"){id,handle}"));
        // answer blocks until the query result arrives; the runnable then handles it on the test
        // thread and reports true through done.
        new CollectionLoadRunnable((GraphResult) answer(byId), done::add, collections).run();
        assertEquals(List.of(true), done);
        assertEquals("accessories", ((CategoryDto) m0_2.V().where(CategoryDto.class).c().get(0)).getHandle());

        aa.o_2.fa_2 byIds = aa.o_2.c("", query -> query.a.append(
                "nodes(ids:[\"gid://shopify/Collection/301\",\"gid://shopify/Collection/303\"]){id,...on Collection{handle}}"));
        ArrayList<Object> found = new ArrayList<>();
        BelritoApplication.instance.graphClient().queryGraph(byIds).e(new CollectionsByIdsCallback(byIds, new AtomicInteger(), 1, done::add, found));
        // Waits up to 200 rounds of 10 ms, about two seconds, for the second completion to be
        // added to done.
        for (int i = 0; i < 200 && done.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(true, true), done);
        assertEquals("summer", ((CategoryDto) found.get(0)).getHandle());
        // The two collections come back in the requested order, 301 with handle summer and 303
        // with handle all.
        assertEquals("all", ((CategoryDto) found.get(1)).getHandle());
    }

    /**
     * Turns the callback-based query into a blocking call: the result completes a future, and get
     * waits at most 10 seconds, throwing TimeoutException if nothing arrives. The lambda returns
     * Unit.INSTANCE because the callback type is a Kotlin function.
     */
    private static Object answer(da.g_2<?> query) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        BelritoApplication.instance.graphClient().queryGraph(query).e(result -> {
            answer.complete(result);
            return Unit.INSTANCE;
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    /**
     * The home screen with a showcase as the start-up step saves the backend's showcase: the
     * targets' and the section collection's ids as bare numbers (AppUtils.parseId).
     */
    private static CommonShowcaseFragment servedHomeShowcase() {
        ShowcaseItemRecord picks = section("item-our-picks", "Our picks");
        // The shipping entry has no type or target id and carries only a link.
        ShowcaseDetailRecord shipping = entry("detail-shipping", "Shipping", null, null, true);
        shipping.link = "https://belrito.com/pages/shipping";
        picks.details = realmList(List.of(entry("detail-summer", "Summer", "CATEGORY", "301", true),
                entry("detail-linen-shirt", "Linen Shirt", "PRODUCT", "1001", true), shipping));
        ShowcaseItemRecord accessories = section("item-accessories", "Accessories");
        accessories.collectionId = "302";
        AppConfig.writeList(List.of(showcase("showcase-home", "HOME", null, null, picks, accessories)));
        return homeShowcase();
    }

    /**
     * Returns the first section whose title text equals title, failing the test if none matches.
     */
    private static android.view.View section(CommonShowcaseFragment home, String title) {
        for (int i = 0; i < home.sectionList.getChildCount(); i++) {
            if (title.equals(text(home.sectionList.getChildAt(i).findViewById(R.id.sectionTitle)))) {
                return home.sectionList.getChildAt(i);
            }
        }
        throw new AssertionError("no section " + title);
    }

    /**
     * Searches each section's entry list in order and returns the first entry whose text equals
     * title, failing the test if none matches.
     */
    private static android.view.View entry(CommonShowcaseFragment home, String title) {
        for (int i = 0; i < home.sectionList.getChildCount(); i++) {
            LinearLayout entries = home.sectionList.getChildAt(i).findViewById(R.id.entryList);
            for (int j = 0; j < entries.getChildCount(); j++) {
                if (title.equals(text(entries.getChildAt(j)))) {
                    return entries.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /**
     * The cast relies on the main activity showing a CommonShowcaseFragment in its container right
     * after setup.
     */
    private static CommonShowcaseFragment homeShowcase() {
        Theme1MainActivity activity = Robolectric.setupActivity(Theme1MainActivity.class);
        return (CommonShowcaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A view that is not a TextView throws ClassCastException here, which fails the test.
     */
    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Copies a plain list into a new RealmList, the type the record fields hold.
     */
    private static <E> io.realm.RealmList<E> realmList(List<E> items) {
        io.realm.RealmList<E> list = new io.realm.RealmList<>();
        list.addAll(items);
        return list;
    }

    /**
     * Each showcase is written active; start and end may be null, as in the home showcase, for no
     * date limit on that side.
     */
    private static ShowcaseRecord showcase(String id, String type, Date start, Date end, ShowcaseItemRecord... items) {
        ShowcaseRecord showcase = new ShowcaseRecord();
        showcase.id = id;
        showcase.type = type;
        showcase.active = true;
        showcase.startDate = start;
        showcase.endDate = end;
        showcase.items = realmList(List.of(items));
        return showcase;
    }

    private static ShowcaseItemRecord section(String id, String title) {
        ShowcaseItemRecord section = new ShowcaseItemRecord();
        section.id = id;
        section.title = title;
        return section;
    }

    /**
     * A section with no title that points to another showcase by its id; the group showcase test
     * builds its pages from these.
     */
    private static ShowcaseItemRecord link(String showcaseId) {
        ShowcaseItemRecord item = section("link-" + showcaseId, null);
        item.showcaseId = showcaseId;
        return item;
    }

    private static ShowcaseDetailRecord entry(String id, String title, String type, String targetId, boolean active) {
        ShowcaseDetailRecord entry = new ShowcaseDetailRecord();
        entry.active = active;
        entry.id = id;
        entry.title = title;
        entry.type = type;
        entry.targetId = targetId;
        return entry;
    }
}
