/*
 * Exercises the product screen: details, variant choice, adding to the basket, recommendations,
 * description tabs, recently viewed, size charts, media, sharing and chat. setUp clears stored
 * products, the basket and analytics, stores the shirt from StorefrontServer and opens its screen,
 * then advances the main looper 300 ms. Tests that depend on store settings run StartApp.startUp
 * and then open a product through open, which stores it again before building its screen. Slow
 * results are awaited by polling: sleep 50 ms and idle the main looper, up to 100 times.
 * forgetTheStore resets the start-up state after every test.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.activity.ChatFormActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.activity.VideoFullscreenActivity;
import com.belrito.base.model.Media;
import com.google.android.exoplayer2.w_2;
import com.belrito.theme1.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.checkout.AnalyticsManager;
import event.VideoFullscreenEvent;
import app.checkout.AppConfig;
import common.ThemeSettings;
import io.realm.m0_2;
import model.Product;
import vf.b_2;
import vf.c_2;

@RunWith(RobolectricTestRunner.class)
public class Theme1ProductDetailActivityTest {
    /**
     * The product setUp stores and opens, and that later tests reopen after start-up.
     */
    private static final String SHIRT = "gid://shopify/Product/1001";
    private Theme1ProductDetailActivity activity;

    @Before
    public void setUp() {
        // The store, basket quantities and analytics manager outlive a single test, so they are
        // reset to keep products, counts and tracked events from leaking between tests.
        m0_2.V().delete(Product.class);
        m0_2.V().delete(app.model.BasketProduct.class);
        BelritoApplication.instance.basketQuantities.clear();
        AnalyticsManager.instance = null;
        // Stored before the screen is built, so the product is already in the store when the
        // screen looks it up.
        StandInProducts.save(SHIRT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class);
        intent.putExtra("productId", SHIRT);
        activity = Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent).setup().get();
        // 300 ms of main-looper time lets delayed posts from setup run before any test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @After
    public void forgetTheStore() throws Exception {
        // Runs after every test, failed ones too, so start-up state a test set through StartApp
        // does not reach the next one.
        com.belrito.StartApp.forget();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the size value block with the text. */
    private void chooseSize(String size) {
        // The first child of variant_layout is taken as the size selector and its second child
        // holds the value list, so the product's first option must be its size.
        ViewGroup selector = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.variant_layout)).getChildAt(0);
        RecyclerView values = selector.getChildAt(1).findViewById(R.id.variantInfoRv);
        // A RecyclerView lays out no children until measured and laid out, so a 1000x200 layout is
        // forced first. Without it getChildCount is 0 and the method throws.
        values.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        values.layout(0, 0, 1000, 200);
        // Taps the first block whose text matches exactly; a value that is not found raises an
        // AssertionError naming it.
        for (int i = 0; i < values.getChildCount(); i++) {
            TextView block = (TextView) values.getChildAt(i);
            if (block.getText().toString().equals(size)) {
                block.performClick();
                return;
            }
        }
        throw new AssertionError("no block " + size);
    }

    @Test
    public void opensTheProductWithItsDetails() {
        // The screen must stay open and show the title, the vendor, the sale price and a higher
        // regular price, with the variant selector visible.
        assertFalse(activity.isFinishing());
        assertEquals("Linen Shirt", text(R.id.product_name));
        assertEquals("Belrito", text(R.id.vendorTv));
        assertEquals("$40.00", text(R.id.salePrice));
        assertEquals("$50.00", text(R.id.price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.variant_layout).getVisibility());
    }

    @Test
    public void choosingAVariantChangesPriceAndStock() {
        // Size M is sold out: the price changes, the stock line reads Sold out and adding is
        // disabled. Size S has 5 in stock and becomes the selected variant.
        chooseSize("M");
        assertEquals("$45.00", text(R.id.salePrice));
        View stock = activity.findViewById(R.id.variant_quantity_layout);
        assertEquals("Sold out", ((TextView) stock.findViewById(R.id.variantQuantityTv)).getText().toString());
        assertFalse(activity.findViewById(R.id.addtoCart).isEnabled());

        chooseSize("S");
        assertEquals("$40.00", text(R.id.salePrice));
        assertEquals("5 in stock", ((TextView) stock.findViewById(R.id.variantQuantityTv)).getText().toString());
        assertTrue(activity.findViewById(R.id.addtoCart).isEnabled());
        assertEquals("gid://shopify/ProductVariant/2001", activity.getSelectedVariant().getId());

        // A tap on the chosen value takes it back.
        chooseSize("S");
        assertEquals(null, activity.getSelectedVariant());
    }

    @Test
    public void theReviewSummaryShowsAndOpensTheReviewsWithTheStoresOrders() throws Exception {
        // The store's review integration is on: the start-up's cart step fetches its review orders.
        app.listeners2.AppBootstrap.fetchLocalization(com.belrito.StartApp.startUp());
        // open stores the shirt again before building its screen.
        Theme1ProductDetailActivity screen = open(SHIRT); // fetched again: the start-up cleared the store's products
        View summary = screen.findViewById(R.id.ratingBarLinearLayoutRB);
        // Polls for at most about 5 seconds; if the summary stays hidden, the count assertion
        // below fails.
        for (int i = 0; i < 100 && summary.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The count shows in brackets and the average rating as a float, checked within 0.01.
        assertEquals("(2)", ((TextView) screen.findViewById(R.id.comment_number)).getText().toString());
        assertEquals(4.5f, ((android.widget.RatingBar) screen.findViewById(R.id.rating)).getRating(), 0.01f);
        summary.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.belrito.base.activity.CommonReviewListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SHIRT, opened.getStringExtra("productId"));
        // The list screen is built only after the application holds its sort options, which must
        // number four.
        for (int i = 0; i < 100 && BelritoApplication.instance.reviewSorts == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.belrito.base.activity.CommonReviewListActivity reviews = Robolectric.buildActivity(com.belrito.base.activity.CommonReviewListActivity.class, opened).setup().get();
        assertEquals(4, reviews.sortAdapter.getItemCount());
    }

    @Test
    public void addingTwoPutsThemInTheBasketAndSendsTheEvent() throws Exception {
        com.belrito.StartApp.startUp();
        // Size S plus one tap on plus gives a quantity of 2.
        chooseSize("S");
        activity.findViewById(R.id.plus).performClick();
        activity.findViewById(R.id.addtoCart).performClick();

        // The quantity is keyed by variant id, and the stored basket product carries the variant's
        // SKU.
        assertEquals(Map.of("gid://shopify/ProductVariant/2001", 2), BelritoApplication.instance.getQuantities());
        assertEquals("LS-S", AppConfig.findBasketProduct(m0_2.V(), "gid://shopify/ProductVariant/2001").getSku());
        // The last tracked event is read, so adding must be the most recent tracking call; its
        // name is the numeric tail of the variant id.
        c_2 event = AnalyticsManager.getInstance().visitTracker.tracked.get(AnalyticsManager.getInstance().visitTracker.tracked.size() - 1);
        assertEquals("ADD_BASKET", event.get(b_2.EVENT_ACTION));
        assertEquals("2001", event.get(b_2.EVENT_NAME));
        // The add-to-cart animation plays, then hides.
        View animation = activity.findViewById(R.id.addToCartAnimation);
        assertEquals(View.VISIBLE, animation.getVisibility());
        // Two seconds of looper time runs the hide, so the visible check must come before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, animation.getVisibility());
    }

    @Test
    public void theRecommendedProductsShowAndOneOpens() throws Exception {
        StartApp.startUp();
        Theme1ProductDetailActivity screen = open(SHIRT);
        // The test waits for the progress view to leave VISIBLE, taking that as the sign the
        // recommendations arrived.
        for (int i = 0; i < 100 && screen.recommendedProgress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The products sharing most collections with the shirt come first.
        assertEquals(List.of("Canvas Tote", "Gift Wrap", "Wool Scarf"), titles(screen.recommendedAdapter.products));
        // Measured and laid out as in chooseSize, so the row has children to tap.
        RecyclerView row = screen.findViewById(R.id.relatedProductsRecycler);
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1000, 300);
        // The first child shows the first listed product, so its tap must start that product's
        // screen, which then shows its title.
        row.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("gid://shopify/Product/1002", opened.getStringExtra("productId"));
        Theme1ProductDetailActivity tote = Robolectric.buildActivity(Theme1ProductDetailActivity.class, opened).setup().get();
        assertEquals("Canvas Tote", ((TextView) tote.findViewById(R.id.product_name)).getText().toString());
    }

    @Test
    public void theDescriptionTabsShowTheDescriptionAMetafieldAndTheTaggedPage() throws Exception {
        StartApp.startUp();
        // Fetched again, now that the theme names the metafield.
        // A tag without a position adds its page at the end.
        StandInProducts.save(SHIRT).tags.addAll(List.of("__tab2:about-us", "__tab:shipping"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class);
        intent.putExtra("productId", SHIRT);
        Theme1ProductDetailActivity screen = Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent).setup().get();
        ViewGroup tabs = screen.findViewById(R.id.product_info_tabs);
        // The page tabs are expected to appear after the screen is built, so the test waits until
        // four tabs exist.
        for (int i = 0; i < 100 && tabs.getChildCount() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tabTitleTv)).getText().toString());
        }
        // Expected order: the description, the metafield tab, the about-us page at index 2 from
        // its __tab2 tag, then the shipping page at the end.
        assertEquals(List.of("Description", "Care", "About us", "Shipping"), titles);
        assertEquals("Shipping", ThemeSettings.getPage("gid://shopify/Page/602").getTitle());
        // Tapping the metafield tab opens its text in an alert dialog titled with the tab's name.
        tabs.getChildAt(1).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Care", shadowOf(dialog).getTitle().toString());
        // The product's metafield value shows below the info's text.
        android.webkit.WebView page = null;
        // Walks the dialog's view tree breadth-first and stops at the first WebView. If none is
        // found, page stays null and the shadow lookup below throws.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(dialog.getWindow().getDecorView()));
        while (page == null && !views.isEmpty()) {
            View view = views.pop();
            if (view instanceof android.webkit.WebView) page = (android.webkit.WebView) view;
            else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        assertEquals("<p>See the label</p><p>Wash cold</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aLinkedProductOpensAtItsPlaceInTheList() {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity).show();
        // The callback is built directly with the shirt's handle, a source and position 3, then
        // toggled on.
        new app.callbacks4.ProductDetailResultCallback(activity, dialog, "linen-shirt", "relatedLink", 3).onToggled(true);
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog must be dismissed, and the shirt's screen started with productId, position
        // and source passed through.
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SHIRT, opened.getStringExtra("productId"));
        assertEquals(3, opened.getIntExtra("position", -1));
        assertEquals("relatedLink", opened.getStringExtra("source"));
    }

    @Test
    public void aSoldOutVariantCannotBeAdded() {
        chooseSize("M");
        // The test clicks add on the sold-out size and expects no quantity to be recorded.
        activity.findViewById(R.id.addtoCart).performClick();

        assertTrue(BelritoApplication.instance.getQuantities().isEmpty());
    }

    @Test
    public void sharingSendsTheProductsLinkWithItsPicture() throws Exception {
        // A 1x1 PNG, served on loopback as the product's picture.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // Port 0 lets the system pick a free port, which is read back to build the picture URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the same bytes, so the file name in the URL does not matter.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            // The URL is set on the product object the screen holds, before share is tapped.
            activity.getProduct().imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/shirt.png";
            activity.findViewById(R.id.share).performClick();

            Intent chooser = null;
            // Polls up to about 5 seconds for a started activity; if none comes, chooser stays
            // null and the next line throws.
            for (int i = 0; i < 100 && chooser == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                chooser = shadowOf(activity).getNextStartedActivity();
            }
            // The chooser wraps the send intent in EXTRA_INTENT; its text is the title, a newline
            // and the product's link.
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Linen Shirt\nhttps://belrito.example/products/linen-shirt", shared.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the server
            // listening.
            server.stop(0);
        }
    }

    private static Theme1ProductDetailActivity open(String productId) {
        // Storing again before building means the screen finds the product even after a start-up
        // has run.
        StandInProducts.save(productId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class).putExtra("productId", productId);
        return Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theChatButtonShowsWhenTheStoreOffersChatAndOpensTheChatForm() throws Exception {
        try {
            StartApp.startUp();
            Theme1ProductDetailActivity screen = open(SHIRT);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.feedback).getVisibility());
            screen.findViewById(R.id.feedback).performClick();
            assertEquals(ChatFormActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // The chat flag is turned off in the initial data and startUp is run again before a
            // new screen opens; that screen must hide the chat button.
            StartApp.initialData().getAsJsonObject("applicationConfig").addProperty("chatEnabled", false);
            StartApp.startUp();
            assertEquals(View.GONE, open(SHIRT).findViewById(R.id.feedback).getVisibility());
        } finally {
            StartApp.forget();
        }
    }

    @Test
    public void aViewedProductShowsUnderRecentlyViewed() throws Exception {
        try {
            StartApp.startUp(); // the shirt was viewed first, in setUp
            Theme1ProductDetailActivity tote = open("gid://shopify/Product/1002");

            assertEquals(View.VISIBLE, tote.findViewById(R.id.recentlyViewedLy).getVisibility());
            assertEquals(List.of("Linen Shirt"), recentRow(tote));

            // A product viewed again is listed once, last, and no screen's row shows its own product.
            Theme1ProductDetailActivity scarf = open("gid://shopify/Product/1003");
            assertEquals(List.of("Linen Shirt", "Canvas Tote"), recentRow(scarf));
            assertEquals(List.of("Linen Shirt", "Wool Scarf"), recentRow(open("gid://shopify/Product/1002")));
            // The application's list holds all three products, while each screen's row leaves out
            // that screen's own product.
            assertEquals(List.of("Linen Shirt", "Wool Scarf", "Canvas Tote"), titles(BelritoApplication.instance.getRecentlyViewed()));
        } finally {
            StartApp.forget();
        }
    }

    private static List<String> recentRow(Theme1ProductDetailActivity screen) {
        RecyclerView recent = screen.findViewById(R.id.recentlyViewedRecycler);
        // Titles come from the adapter's products, not from laid-out rows, so no measure is
        // needed.
        return titles(((RecommendedProductsAdapter) recent.getAdapter()).products);
    }

    private static List<String> titles(List<? extends model.CartItem> products) {
        // Accepts a list of any CartItem subtype, so adapter products and the application's recent
        // list both fit.
        return products.stream().map(model.CartItem::getTitle).toList();
    }

    @Test
    public void theSizeChartComesFromTheSizeChartServiceAndOpens() throws Exception {
        // The size-chart integration's provider is changed before startUp. The test then waits for
        // the chart row, checks its title, and expects a tap to start a view intent to the chart
        // service.
        com.belrito.StartApp.integration("sizechart").getAsJsonObject("settings").addProperty("provider", "kiwi");
        com.belrito.StartApp.startUp();
        Theme1ProductDetailActivity screen = open(SHIRT);
        View sizeChartLayout = screen.findViewById(R.id.sizeChartLy);
        for (int i = 0; i < 100 && sizeChartLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Winter guide", ((TextView) screen.findViewById(R.id.sizeChartTv)).getText().toString());
        sizeChartLayout.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Only the start of the URL is checked, so its query may change.
        assertTrue(opened.getDataString().startsWith("https://app.kiwisizing.com/size?"));
    }

    @Test
    public void theFirstSizeChartWhoseConditionsTheProductMeetsShows() throws Exception {
        // With the default settings the shirt gets the shirt guide and the scarf the winter guide;
        // each tap opens its guide's page link.
        com.belrito.StartApp.startUp();
        Theme1ProductDetailActivity screen = open(SHIRT);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.sizeChartLy).getVisibility());
        assertEquals("Shirt guide", ((TextView) screen.findViewById(R.id.sizeChartTv)).getText().toString());
        screen.findViewById(R.id.sizeChartLy).performClick();
        assertEquals("https://belrito.example/pages/shirt-size-guide", shadowOf(screen).getNextStartedActivity().getDataString());

        Theme1ProductDetailActivity scarf = open("gid://shopify/Product/1003");
        assertEquals("Winter guide", ((TextView) scarf.findViewById(R.id.sizeChartTv)).getText().toString());
        scarf.findViewById(R.id.sizeChartLy).performClick();
        assertEquals("https://belrito.example/pages/winter-size-guide", shadowOf(scarf).getNextStartedActivity().getDataString());
    }

    @Test
    public void aVideoPlaysFullScreenAndResumesWhereItStopped() {
        ViewPager pager = activity.findViewById(R.id.image_pager);
        // The shirt has two media entries, and media index 1 is the one posted as the video below.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        Media video = activity.getProduct().getMedia().get(1);

        // The full-screen request arrives through EventBus with a 1500 ms position; the screen
        // must start the full-screen activity carrying it, and the full-screen player must start
        // there.
        EventBus.getDefault().post(new VideoFullscreenEvent(video, 1500L));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1500L, opened.getLongExtra("media_position", 0));
        VideoFullscreenActivity fullScreen = Robolectric.buildActivity(VideoFullscreenActivity.class, opened).setup().get();
        assertEquals(1500L, fullScreen.player.positionMs);
        fullScreen.player.Y(4000L);
        fullScreen.finish();
        // The full-screen player is moved on and closed, and its result intent is delivered by
        // hand. The product screen's first pager player must then stand at 4000 ms.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(fullScreen).getResultIntent());
        w_2 player = activity.getImagePagerAdapter().players.get(0);
        assertEquals(4000L, player.positionMs);
    }

    @Test
    public void aVideoLeftFullScreenWhileTheScreenWasMadeAnewLeavesTheScreenOpen() {
        ActivityController<Theme1ProductDetailActivity> controller =
                Robolectric.buildActivity(Theme1ProductDetailActivity.class, activity.getIntent()).setup();
        controller.get().onEvent(new VideoFullscreenEvent(controller.get().getProduct().getMedia().get(1), 1500L));
        // The request code is kept so the result can be sent to the recreated screen under the
        // same code.
        int requestCode = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        // The phone is turned while the video plays full screen: the screen is made anew from its
        // saved state, and the video's result reaches it before its pages are laid out.
        Bundle saved = new Bundle();
        // Saving state before destroy gives the bundle the new screen restores from.
        controller.pause().stop().saveInstanceState(saved).destroy();
        ActivityController<Theme1ProductDetailActivity> turned = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                activity.getIntent()).create(saved).start().restoreInstanceState(saved).postCreate(saved);
        turned.get().onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("media_position", 4000L));
        turned.resume().visible();

        assertFalse(turned.get().isFinishing());
    }

    @Test
    public void aProductMissingFromTheStoreClosesTheScreenOfAStoreWithTheCustomizer() throws Exception {
        // An active customizer integration is added to the initial data before startUp. Opening an
        // id the backend lacks must then leave the screen finishing right after setup.
        StartApp.initialData().getAsJsonArray("integrations")
                .add(com.google.gson.JsonParser.parseString("{\"name\": \"zakeke\", \"active\": true}"));
        StartApp.startUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Theme1ProductDetailActivity.class)
                .putExtra("productId", "gid://shopify/Product/9999");

        assertTrue(Robolectric.buildActivity(Theme1ProductDetailActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aPictureOpensInThePhotoViewerAndThePagerFollowsItBack() {
        ViewPager pager = activity.findViewById(R.id.image_pager);
        // The pager's first child is taken as page 0; tapping its image must start the photo
        // viewer.
        ViewGroup firstPage = (ViewGroup) pager.getChildAt(0);
        firstPage.findViewById(R.id.media_image).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Theme2ShowPhotoActivity.class.getName(), opened.getComponent().getClassName());
        Theme2ShowPhotoActivity viewer = Robolectric.buildActivity(Theme2ShowPhotoActivity.class, opened).setup().get();
        // Zoomed out below its size, the picture closes the viewer when the finger lifts.
        viewer.imageView.setZoom(0.8f);
        viewer.imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(viewer.isFinishing());
        // The viewer reports the page it showed as lastPosition, 0 here.
        assertEquals(0, shadowOf(viewer).getResultIntent().getIntExtra("lastPosition", -1));

        // A result naming page 1 is delivered by hand, and 150 ms of looper time lets the pager
        // move to it.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, pager.getCurrentItem());
    }
}
