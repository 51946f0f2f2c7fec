/*
 * Writes basket lines or a home showcase into the local store and runs the start-up's menus step
 * with a named translation service. It then opens the basket or the main activity and reads the
 * titles they display. An outage on the "/translate" path checks the fallback to the source text.
 * Tear-down forgets start-up state and clears the services' outages.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.StartApp;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.checkout.AppConfig;
import app.model.BasketProduct;
import io.realm.RealmList;
import io.realm.m0_2;
import model.ShowcaseDetailRecord;
import model.ShowcaseItemRecord;
import model.ShowcaseRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The basket's lines and the home showcase with translation on: the store offers two languages
 * (the start-up's menus step turns translation on) and the services' replacement translates from
 * its dictionary, keeping a word it lacks; a failed translation keeps the source text.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatedListsTest {
    /**
     * Runs the start-up's steps on the store's data, its translation service (Weglot) named
     * serviceName there, up to the menus step.
     */
    private void translateWith(String serviceName) throws Exception {
        // Only the integration's name changes between tests; the basket tests use "weglot" and the
        // showcase tests "langshop".
        StartApp.integration("weglot").addProperty("name", serviceName);
        StartApp.startUp().loadMenus(
                new com.google.gson.Gson().fromJson("{\"menus\":[]}", io.swagger.client.model.InitialDataConfigDto.class),
                new io.swagger.client.model.ThemeConfigDTO(), new app.model.ShopMaster());
    }

    @After
    public void tearDown() throws Exception {
        // Both resets run after each test, so an injected translate failure or a changed
        // integration does not carry over.
        StartApp.forget();
        StartApp.services().outages.clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idles, then sleeps 25 ms, for up to 400 passes (about 10 seconds). It returns silently
        // on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }

    /** The basket of a Linen Shirt and a Canvas Tote, with the titles its lines show. */
    private static List<String> basketTitles() throws InterruptedException {
        // Earlier basket products are deleted, so the list holds exactly these two lines.
        m0_2.V().delete(BasketProduct.class);
        BasketProduct shirt = new BasketProduct();
        shirt.id = "gid://shopify/Product/1001";
        shirt.variantId = "gid://shopify/ProductVariant/2001";
        shirt.name = "Linen Shirt";
        BasketProduct tote = new BasketProduct();
        tote.id = "gid://shopify/Product/1002";
        tote.variantId = "gid://shopify/ProductVariant/2003";
        tote.name = "Canvas Tote";
        AppConfig.writeList(List.of(shirt, tote));
        // Each variant gets quantity 1, so both stored products become basket lines.
        BelritoApplication.instance.saveBasket(Map.of(shirt.variantId, 1, tote.variantId, 1));

        CommonBasketActivity basket = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
        // names stays null until the lines' names are ready, translated or not.
        await(() -> basket.adapter.names != null);
        assertNotNull(basket.adapter.names);
        RecyclerView list = basket.recyclerView;
        // A RecyclerView under Robolectric creates no view holders until measured and laid out.
        // The 1000 × 2000 bounds leave room for both rows, so findViewHolderForAdapterPosition
        // does not return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.basketItemTitle)));
        }
        // Sorting by natural order makes the result independent of the basket's row order.
        titles.sort(null);
        return titles;
    }

    @Test
    public void theBasketsLinesShowTheirTranslatedNames() throws Exception {
        translateWith("weglot");

        // Linen Shirt is shown translated, while Canvas Tote keeps its English name.
        assertEquals(List.of("Canvas Tote", "Chemise en lin"), basketTitles());
    }

    @Test
    public void aFailedTranslationKeepsTheBasketsNames() throws Exception {
        translateWith("weglot");
        // Every request to the translation path now fails with 500, so both lines must keep their
        // stored names.
        StartApp.services().outages.put("/translate", 500);

        assertEquals(List.of("Canvas Tote", "Linen Shirt"), basketTitles());
    }

    /** The home showcase with a "New season" section listing "Dresses": its section and entry titles. */
    private static List<String> showcaseTitles() throws InterruptedException {
        // Earlier showcases are deleted, so the home screen shows only this one-section showcase.
        m0_2.V().delete(ShowcaseRecord.class);
        ShowcaseItemRecord season = new ShowcaseItemRecord();
        season.id = "item-season-fr";
        season.title = "New season";
        ShowcaseDetailRecord dresses = new ShowcaseDetailRecord();
        dresses.id = "detail-dresses-fr";
        dresses.title = "Dresses";
        // An active CATEGORY entry pointing at category 3001, so it is listed under its section.
        dresses.type = "CATEGORY";
        dresses.targetId = "3001";
        dresses.active = true;
        season.details = new RealmList<>();
        season.details.add(dresses);
        ShowcaseRecord showcase = new ShowcaseRecord();
        showcase.id = "showcase-home";
        showcase.type = "HOME";
        showcase.active = true;
        showcase.items = new RealmList<>();
        showcase.items.add(season);
        AppConfig.writeList(List.of(showcase));

        // The home fragment sits in the theme's container, and its sections appear after loading,
        // hence the wait.
        Theme1MainActivity activity = Robolectric.setupActivity(Theme1MainActivity.class);
        CommonShowcaseFragment home = (CommonShowcaseFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.belrito.theme1.R.id.container);
        await(() -> home.sectionList.getChildCount() > 0);
        LinearLayout entries = home.sectionList.getChildAt(0).findViewById(R.id.entryList);
        // Returns the first section's title and the text of its first entry.
        return List.of(text(home.sectionList.getChildAt(0).findViewById(R.id.sectionTitle)), text(entries.getChildAt(0)));
    }

    @Test
    public void theShowcaseShowsItsTranslatedSectionAndEntry() throws Exception {
        translateWith("langshop");

        // With translation on, both the section and the entry titles are shown in French.
        assertEquals(List.of("Nouvelle saison", "Robes"), showcaseTitles());
    }

    @Test
    public void aFailedTranslationKeepsTheShowcasesTitles() throws Exception {
        translateWith("langshop");
        StartApp.services().outages.put("/translate", 500);

        assertEquals(List.of("New season", "Dresses"), showcaseTitles());
    }
}
