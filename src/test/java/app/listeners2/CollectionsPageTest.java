/*
 * Loads the store's collections starting from a one-item page and lets the page handler fetch the
 * remaining pages and save them all to the local store.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.BelritoApplication;

import io.realm.m0_2;
import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's collections, page after page, as the start-up sequence loads them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsPageTest {
    private final StorefrontCalls storefront = new StorefrontCalls();
    private final List<Boolean> told = new ArrayList<>();

    @Test
    public void collectionsOnTwoPagesAreKeptTogether() throws Exception {
        // A first page of one collection, so that the handler asks for the next page itself.
        aa.o_2.fa_2 firstPage = aa.o_2.c("", query -> {
            query.b("collections");
            // hasNextPage is requested so the handler can tell that another page follows.
            query.a.append("(first:1){edges{cursor,node{id,title,handle,description}},pageInfo{hasNextPage}}");
        });
        ArrayList<CategoryDto> collections = new ArrayList<>();

        // The handler reports through told after the last page. The loop below idles the main
        // looper for up to 100 rounds of 50 ms so that a report posted there can run.
        new CollectionsPageHandler(firstPage, told::add, collections, BelritoApplication.instance).invoke(storefront.send(firstPage));
        for (int wait = 0; told.isEmpty() && wait < 100; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // Expects exactly one report, a success, covering all pages together.
        assertEquals(List.of(true), told);
        List<String> ids = new ArrayList<>();
        for (CategoryDto collection : m0_2.V().where(CategoryDto.class).c()) {
            ids.add(collection.getId());
        }
        // Three collections are saved in order: the first from this page and the rest from pages
        // the handler asked for itself.
        assertEquals(List.of("gid://shopify/Collection/301", "gid://shopify/Collection/302", "gid://shopify/Collection/303"), ids);
    }
}
