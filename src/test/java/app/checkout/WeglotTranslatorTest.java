package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.listeners2.ResultCallback;
import app.model.CategoryModel;
import app.model.MenuItem;
import app.translation.ParsedField;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeglotTranslatorTest {
    /** The target language's word list that the loopback translation service answers from. */
    private static final Map<String, String> FRENCH = Map.of(
            "Shoes", "Chaussures", "Boots", "Bottes", "Sandals", "Sandales", "Sale", "Soldes");

    private HttpServer translationServer;
    private volatile int status = 200;
    private final List<Object[]> results = new ArrayList<>();
    private final ResultCallback collector = new ResultCallback() {
        @Override
        public void onResult(boolean success, Object... data) {
            results.add(new Object[]{success, data[0]});
        }
    };

    /**
     * The translator on loopback: Weglot's and the batch service's requests answered from the
     * dictionary with the status given; the app's outside addresses point at it.
     */
    public static HttpServer translator(java.util.Map<String, String> dictionary, java.util.function.IntSupplier status) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate", exchange -> {
            JSONObject reply = new JSONObject();
            try {
                JSONArray words = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getJSONArray("words");
                JSONArray translated = new JSONArray();
                for (int i = 0; i < words.length(); i++) {
                    JSONObject word = words.getJSONObject(i);
                    // Weglot's words carry "w" and are answered in to_words; the batch service's
                    // carry "text" and are answered in data.translations.
                    String text = word.has("w") ? word.getString("w") : word.getString("text");
                    String french = dictionary.getOrDefault(text, text);
                    translated.put(word.has("w") ? french : new JSONObject().put("value", french));
                }
                if (words.getJSONObject(0).has("w")) {
                    reply.put("to_words", translated);
                } else {
                    reply.put("data", new JSONObject().put("translations", translated));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status.getAsInt(), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ServiceAddresses.replacement = "http://127.0.0.1:" + server.getAddress().getPort();
        return server;
    }

    @Before
    public void setUp() throws Exception {
        translationServer = translator(FRENCH, () -> status);
    }

    @After
    public void tearDown() throws Exception {
        ServiceAddresses.replacement = null;
        translationServer.stop(0);
        com.belrito.StartApp.forget();
    }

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

    private Object[] awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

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
        status = 500;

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
    public void basketLinesComeBackTranslatedWithWeglotOn() throws Exception {
        com.belrito.StartApp.startUp(); // the store's translation service is Weglot
        app.model.CartItem boots = new app.model.CartItem();
        boots.title = "Boots";
        app.model.CartItem sandals = new app.model.CartItem();
        sandals.title = "Sandals";

        ContentLoader.loadVariants(List.of(boots, sandals), collector);

        Object[] result = awaitResult();
        assertEquals(true, result[0]);
        assertEquals("Bottes", boots.getTitle());
        assertEquals("Sandales", sandals.getTitle());
    }
}
