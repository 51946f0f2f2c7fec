/*
 * Calls DeepLinkRouter.openProduct and openCategory, AppUtils.openDeepLink and a ScanClickListener
 * from a CommonCategoryActivity, then reads the intents started from it. A product saved through
 * StandInProducts or a stored collection opens its native screen, and a pages URL opens
 * CommonShowcaseUrlActivity. An unknown product link is loaded into the given WebView and added to
 * the failure list.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import camera.CameraStandIn;

import com.belrito.base.activity.CaptureActivityPortrait;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.PreviewLauncherTest;
import com.belrito.base.fragment.CommonShowcaseFragment;
import com.belrito.theme1.activity.StandInProducts;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.CategoryDto;
import app.model.ShowcaseHost;
import io.realm.m0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links to a product or a collection open their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Test
    public void aCachedProductsLinkOpensItsScreen() {
        StandInProducts.save("gid://shopify/Product/1001");
        CommonCategoryActivity from = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();

        // The product is saved beforehand, so the started intent can be read right after the call
        // without idling the looper.
        DeepLinkRouter.openProduct(from, "linen-shirt", "https://belrito.myshopify.com/products/linen-shirt",
                new ArrayList<>(), null, true);

        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
        assertTrue(from.isFinishing());
    }

    @Test
    public void anUnknownProductsLinkStaysInTheWebViewAndJoinsTheFailedLinks() throws Exception {
        CommonCategoryActivity from = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();
        WebView web = new WebView(from);
        ArrayList<String> failList = new ArrayList<>();
        String url = "https://belrito.myshopify.com/products/no-such-shirt";

        // For an unknown handle the result arrives later, so the loop polls up to 100 times, 50 ms
        // apart, idling the main looper until the URL appears in failList.
        DeepLinkRouter.openProduct(from, "no-such-shirt", url, failList, web, true);
        for (int round = 0; round < 100 && failList.isEmpty(); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The failed URL is recorded once and loaded into the web view. No activity is started and
        // the source activity does not finish.
        assertEquals(List.of(url), failList);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(from).getNextStartedActivity());
        assertFalse(from.isFinishing());
    }

    @Test
    public void aCachedCollectionsLinkOpensItsScreen() {
        CategoryDto summer = new CategoryDto();
        summer.setId("gid://shopify/Collection/301");
        // The handle summer matches the last path segment of the collection URL, and the opened
        // intent carries the stored id rather than the handle.
        summer.setHandle("summer");
        m0_2.V().T(summer);
        CommonCategoryActivity from = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();

        DeepLinkRouter.openCategory(from, "summer", "https://belrito.myshopify.com/collections/summer",
                new ArrayList<>(), null, false);

        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/301", opened.getStringExtra("categoryId"));
    }

    @Test
    public void aPagesLinkOpensTheStorePageScreen() {
        CommonCategoryActivity from = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();

        // A /pages/ URL starts CommonShowcaseUrlActivity with the whole URL as its url extra.
        AppUtils.openDeepLink(from, "https://belrito.myshopify.com/pages/shipping");

        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonShowcaseUrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://belrito.myshopify.com/pages/shipping", opened.getStringExtra("url"));
    }

    @Test
    public void aScannedProductLinkOpensTheProduct() throws Exception {
        StandInProducts.save("gid://shopify/Product/1001");
        // CameraStandIn.show is given a QR code of the product URL, which the capture activity
        // then hands back as its result.
        CameraStandIn.show(PreviewLauncherTest.qrCode("https://belrito.myshopify.com/products/linen-shirt"));
        CommonCategoryActivity host = Robolectric.buildActivity(CommonCategoryActivity.class).setup().get();
        // A CommonShowcaseFragment is attached so that its static showcaseId can later be checked
        // against the entry's id.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonShowcaseFragment.newInstance("showcase-1", "home")).commitNow();
        ShowcaseHost entry = new ShowcaseHost();
        entry.id = "scan-entry";

        // The click starts the scanner from the host. That intent builds CaptureActivityPortrait,
        // and its result code and intent are passed back through receiveResult as a finished scan
        // would be.
        new ScanClickListener(new FrameLayout(host), entry).onClick(null);
        Intent scanner = shadowOf(host).getNextStartedActivity();
        CaptureActivityPortrait capture = Robolectric.buildActivity(CaptureActivityPortrait.class, scanner).setup().get();
        shadowOf(host).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        assertEquals("scan-entry", CommonShowcaseFragment.showcaseId);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
    }
}
