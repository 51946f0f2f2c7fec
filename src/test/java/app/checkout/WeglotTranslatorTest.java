/*
 * Runs the translator's menu, collection, showcase and basket translations against the service
 * replacement, and each one ends in a single call to the shared collector. Requests are answered
 * off the test thread, so awaitResult pumps the main looper until the result lands. A test makes
 * the service fail by putting a path and status into its outages map. tearDown clears that map and
 * forgets the services, so no failure leaks into the next test.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listeners2.ResultCallback;
import app.model.CategoryModel;
import app.model.MenuItem;
import app.translation.ParsedField;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeglotTranslatorTest {
    /**
     * Filled by collector; awaitResult expects exactly one entry per test, so a second callback
     * fails the test.
     */
    private final List<Object[]> results = new ArrayList<>();
    private final ResultCallback collector = new ResultCallback() {
        @Override
        public void onResult(boolean success, Object... data) {
            results.add(new Object[]{success, data[0]});
        }
    };

    @Before
    public void setUp() {
        // Touches the services before each test; these are the same services that tearDown later
        // clears and forgets.
        com.belrito.StartApp.services();
    }

    @After
    public void tearDown() throws Exception {
        com.belrito.StartApp.services().outages.clear();
        com.belrito.StartApp.forget();
    }

    /**
     * Builds one top-level item with a CATEGORY child for each extra name, giving the two-level
     * shape that the menu fields are built from.
     */
    private static MenuItem menuItem(String title, String... children) {
        MenuItem item = new MenuItem();
        item.title = title;
        item.type = "GROUP"; // as every saved menu item has a type
        for (String child : children) {
            MenuItem childItem = new MenuItem();
            childItem.title = child;
            childItem.type = "CATEGORY";
            item.children.add(childItem);
        }
        return item;
    }

    /**
     * Idles the main looper and sleeps 25 ms up to 200 times, about 5 seconds at most, and stops
     * as soon as one result arrives.
     */
    private Object[] awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * Translates a two-group menu of four names and returns whatever list the menu callback passes
     * on, translated or not; the success flag is asserted true in both cases.
     */
    private List<MenuItem> translateMenu() throws InterruptedException {
        List<MenuItem> menu = List.of(menuItem("Shoes", "Boots", "Sandals"), menuItem("Sale"));
        ArrayList<ParsedField> fields = WeglotTranslator.buildMenuItems(menu);
        WeglotTranslator.sendWordsRequest(WeglotTranslator.getTranslateUrl(), fields,
                new ItemsCallback(fields, menu, new MenuTranslationCallback(collector, menu)));
        Object[] result = awaitResult();
        assertEquals(true, result[0]);
        return (List<MenuItem>) result[1];
    }

    @Test
    public void menuNamesComeBackTranslatedInOrder() throws Exception {
        List<MenuItem> menu = translateMenu();

        assertEquals("Chaussures", menu.get(0).getTitle());
        assertEquals("Bottes", menu.get(0).getChildren().get(0).getTitle());
        assertEquals("Sandales", menu.get(0).getChildren().get(1).getTitle());
        assertEquals("Soldes", menu.get(1).getTitle());
    }

    @Test
    public void aFailedRequestHandsOnTheUntranslatedMenu() throws Exception {
        com.belrito.StartApp.services().outages.put("/translate", 500);

        // Even with the service answering 500, the menu callback reports success and hands on the
        // menu with its own names.
        List<MenuItem> menu = translateMenu();

        assertEquals("Shoes", menu.get(0).getTitle());
        assertEquals("Boots", menu.get(0).getChildren().get(0).getTitle());
        assertEquals("Sale", menu.get(1).getTitle());
    }

    @Test
    public void collectionNamesComeBackTranslatedThroughTheBatchService() throws Exception {
        CategoryModel shoes = new CategoryModel();
        shoes.id = "c1";
        shoes.title = "Shoes";
        CategoryModel untitled = new CategoryModel();
        untitled.id = "c2";
        CategoryModel sale = new CategoryModel();
        sale.id = "c3";
        sale.title = "Sale";
        // The middle collection has no title; it stays null, and the words for the other two still
        // land on the right collections.
        List<CategoryModel> collections = List.of(shoes, untitled, sale);
        ArrayList<ParsedField> fields = WeglotTranslator.buildCollectionItems(collections);

        WeglotTranslator.sendBatchRequest("https://api.langshop.app/translate", fields,
                new ProductMergeCallback(fields, new ArrayList<>(collections), collections, collector));

        Object[] result = awaitResult();
        assertEquals(true, result[0]);
        assertEquals("Chaussures", shoes.getTitle());
        assertTrue(untitled.getTitle() == null);
        assertEquals("Soldes", sale.getTitle());
    }

    @Test
    public void showcaseNamesDownToTheHostsItemsComeBackTranslated() throws Exception {
        model.ShowcaseSection section = new model.ShowcaseSection();
        section.name = "Sale";
        model.ShowcaseHost host = new model.ShowcaseHost();
        host.name = "Shoes";
        app.model.ShowcaseItem boots = new app.model.ShowcaseItem();
        boots.name = "Boots";
        host.children.add(boots);
        section.hosts.add(host);
        List<model.ShowcaseSection> sections = List.of(section);
        // The fields reach down through each section's hosts to their items, giving three names
        // here.
        ArrayList<ParsedField> fields = WeglotTranslator.buildShowcaseItems(sections);

        WeglotTranslator.sendBatchRequest("https://api.langshop.app/translate", fields,
                new ListUpdateCallback(fields, sections, collector));

        assertEquals(true, awaitResult()[0]);
        assertEquals("Soldes", section.getName());
        assertEquals("Chaussures", host.getName());
        assertEquals("Bottes", boots.getName());
    }

    @Test
    public void basketLinesComeBackTranslatedWithWeglotOn() throws Exception {
        // Only this test starts the app; the other tests build their requests and callbacks by
        // hand.
        com.belrito.StartApp.startUp(); // the store's translation service is Weglot
        app.model.CartItem boots = new app.model.CartItem();
        boots.title = "Boots";
        app.model.CartItem sandals = new app.model.CartItem();
        sandals.title = "Sandals";

        // Translates each line's title in place and reports once through the collector.
        ContentLoader.loadVariants(List.of(boots, sandals), collector);

        Object[] result = awaitResult();
        assertEquals(true, result[0]);
        assertEquals("Bottes", boots.getTitle());
        assertEquals("Sandales", sandals.getTitle());
    }
}
