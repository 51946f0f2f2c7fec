/*
 * Drives MainThreadPoster with a products-by-id query. fetch sends the query through the
 * storefront replacement, hands the result to the poster, then idles the main looper so the
 * Boolean reaches told. A success result stores the found products for AppConfig.findProduct, with
 * the favorite mark taken from ids put into j() beforehand. A Failure result yields false.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrito.BelritoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.checkout.AppConfig;
import app.shopify.ProductsByIdsQuery;
import app.util.builder.IdWrapper;
import model.CartItem;

/** The products the start-up sequence fetches by id: the favorites, the basket's and the launch's. */
@RunWith(RobolectricTestRunner.class)
public class StartupProductsTest {
    private final StorefrontCalls storefront = new StorefrontCalls();
    /**
     * Receives each outcome the poster reports; one run of fetch should add exactly one entry.
     */
    private final List<Boolean> told = new ArrayList<>();

    @Test
    public void theProductsFoundAreKeptWithTheirFavoriteMark() throws Exception {
        // Only product 1001 is put here, so the test expects it marked favorite and 1003 not.
        BelritoApplication.instance.j().put("gid://shopify/Product/1001", 0);
        fetch(new IdWrapper("gid://shopify/Product/1001"), new IdWrapper("gid://shopify/Product/1003"),
                new IdWrapper("gid://shopify/Product/9999"));

        // A single true although one of the three ids is unknown, so a missing product does not
        // fail the call.
        assertEquals(Arrays.asList(true), told);
        CartItem favorite = AppConfig.findProduct("gid://shopify/Product/1001");
        assertTrue(favorite.isFavorite());
        assertEquals("Linen Shirt", favorite.getTitle());
        assertFalse(favorite.getVariants().isEmpty());
        assertEquals("gid://shopify/Product/1001", favorite.getVariants().get(0).id);
        assertFalse(AppConfig.findProduct("gid://shopify/Product/1003").isFavorite());
        // The unknown id leaves no stored product behind.
        assertNull(AppConfig.findProduct("gid://shopify/Product/9999"));
    }

    @Test
    public void aFailedCallIsReportedAsFalse() {
        aa.o_2.fa_2 query = aa.o_2.c("", new ProductsByIdsQuery(Arrays.asList(new IdWrapper("gid://shopify/Product/1001"))));
        // No server call is made; the Failure is built directly to take the error branch.
        new MainThreadPoster(query, told::add).invoke(new app.api.QueryResult.Failure(new RuntimeException("offline")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(false), told);
    }

    private void fetch(da.e_2... ids) throws Exception {
        aa.o_2.fa_2 query = aa.o_2.c("", new ProductsByIdsQuery(Arrays.asList(ids)));
        new MainThreadPoster(query, told::add).invoke(storefront.send(query));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
