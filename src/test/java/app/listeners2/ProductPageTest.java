/*
 * Loads one page of products after a product already on screen and checks the list, count,
 * next-page flag and filters that the runnable reports. It also checks that the page's products
 * are saved locally.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.QueryResult;
import app.model.CartItem;
import app.model.SortOption;
import io.realm.RealmList;

/** A page of the store's products, as the all-products list loads it. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private final StorefrontCalls storefront = new StorefrontCalls();
    private final List<Object[]> loaded = new ArrayList<>();

    @Test
    public void aPageIsKeptAndFollowsTheProductsAlreadyShown() throws Exception {
        // Stands for the products already shown; it must stay first in the merged list.
        CartItem shown = new CartItem();
        shown.id = "gid://shopify/Product/shown";
        RealmList<CartItem> cached = new RealmList<>();
        cached.add(shown);
        aa.o_2.fa_2 query = aa.o_2.c("", root -> {
            root.b("products");
            // Asks for two products per page, with pageInfo and filters, so the runnable can
            // report whether more follow and which filters apply.
            root.a.append("(first:2){pageInfo{hasNextPage},filters{id,label},edges{cursor,node{");
            new ProductFieldsQuery().a(new aa.o_2.p9_2(root.a));
            root.a.append("}}}");
        });
        QueryResult page = storefront.send(query);
        Activity activity = Robolectric.setupActivity(Activity.class);

        // The listener receives six values; the test keeps the first five and ignores the last.
        new ProductsLoadRunnable(cached, page, activity, new SortOption(),
                (items, cursor, count, more, filters, pages) -> loaded.add(new Object[] {items, cursor, count, more, filters})).run();
        // Idling the main looper lets a result posted there reach the listener before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Object[] result = loaded.get(0);
        List<CartItem> items = (List<CartItem>) result[0];
        // One shown product plus the two fetched makes three, which also matches the reported
        // count.
        assertEquals(3, items.size());
        assertEquals(shown, items.get(0));
        assertEquals("Linen Shirt", items.get(1).getTitle());
        assertEquals(3, result[2]);
        assertEquals(true, result[3]);
        assertTrue(((List) result[4]).size() > 0);
        assertEquals("Linen Shirt", app.checkout.AppConfig.findProduct(items.get(1).getId()).getTitle());
    }
}
