/*
 * Queries a collection's products through NodeQueryWriter with one vendor filter and a price sort
 * option. It checks that exactly three titles come back, in the expected order.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import aa.o_2;
import app.model.SortOption;
import app.util.builder.LineItemFields;

@RunWith(RobolectricTestRunner.class)
public class CategoryFilterQueryTest {

    @Test
    public void aVendorFilterNarrowsACollectionInTheChosenSort() throws Exception {
        o_2.j9_2 vendor = new o_2.j9_2();
        vendor.j = da.f_2.a("Belrito");
        ArrayList<o_2.j9_2> filters = new ArrayList<>(List.of(vendor));
        SortOption priceDown = new SortOption();
        priceDown.a = o_2.e9_2.PRICE;
        priceDown.h = true;

        // The query's root is the collection's node, so the products page is read from getNode().
        LineItemFields page = new StorefrontCalls().data(o_2.c("", new NodeQueryWriter("gid://shopify/Collection/303", filters, null, priceDown)))
                .getNode().getProducts();

        List<String> titles = new ArrayList<>();
        // Reads each edge as its node's title, keeping the order the storefront returned.
        for (Object edge : page.getItems()) titles.add(((LineItemFields) edge).getNode().getTitle());
        assertEquals(List.of("Linen Shirt", "Canvas Tote", "Gift Wrap"), titles);
    }
}
