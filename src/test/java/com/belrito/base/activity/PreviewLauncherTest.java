/*
 * Tests the preview launcher (ScanActivity) and the preview panel (CommonPreviewWebViewActivity)
 * under Robolectric. The launcher's rows open the panel with a "from" topic, and the panel's store
 * product links open the product screen or, for an unknown handle, only show and dismiss a loading
 * dialog. A forced update offers just the store page. Both sign-in and a scanned QR code lead to
 * the preview configuration screen with the preview's settings stored. Started activities are
 * captured from shadows and built by hand, their results are fed back with receiveResult, and
 * nextStarted and waitUntil poll the main looper with a 5 second deadline.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import camera.CameraStandIn;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.theme1.activity.StandInProducts;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;


import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The preview launcher's rows and the preview panel's pages. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLauncherTest {

    @Test
    public void eachRowOpensItsTopicInThePanel() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Map<String, Integer> rows = Map.of(
                "your_profile", R.id.previewProfileRow,
                "push_notification", R.id.previewPushRow,
                "message", R.id.previewMessagesRow);
        for (Map.Entry<String, Integer> row : rows.entrySet()) {
            scan.findViewById(row.getValue()).performClick();
            Intent opened = shadowOf(scan).getNextStartedActivity();
            // Each row starts the panel and passes its own key as the "from" extra.
            assertEquals(CommonPreviewWebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(row.getKey(), opened.getStringExtra("from"));
        }
    }

    @Test
    public void thePanelsProductLinkOpensTheProductScreen() {
        // The test expects the panel's linen-shirt link to resolve to this saved product id.
        StandInProducts.save("gid://shopify/Product/1001");
        Intent intent = new Intent().putExtra("from", "message");
        CommonPreviewWebViewActivity panel = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, intent).setup().get();
        // For the "message" topic the panel loads the preview page with that topic as the last
        // path segment.
        assertEquals("https://panel.belrito.example/preview/message", shadowOf(panel.webView).getLastLoadedUrl());

        WebResourceRequest link = CommonWebCheckoutActivityTest.request("https://belrito.myshopify.com/products/linen-shirt");
        // Returning true means the panel handles the store product link itself instead of loading
        // it in the web view.
        assertTrue(shadowOf(panel.webView).getWebViewClient().shouldOverrideUrlLoading(panel.webView, link));

        Intent opened = shadowOf(panel).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
    }

    @Test
    public void thePanelsLinksToProductsNotYetInTheStoreOpenTheirScreens() throws Exception {
        // Deleting every stored Product leaves neither linked product stored locally before its
        // link is followed.
        io.realm.m0_2.V().delete(model.Product.class);
        CommonPreviewWebViewActivity panel = messagesPanel();
        // Each entry holds the link's handle, the title the product screen must show and its sale
        // price.
        for (String[] product : new String[][] {{"wool-scarf", "Wool Scarf", "$30.00"}, {"canvas-tote", "Canvas Tote", "$15.00"}}) {
            WebResourceRequest link = CommonWebCheckoutActivityTest.request("https://belrito.myshopify.com/products/" + product[0]);
            assertTrue(shadowOf(panel.webView).getWebViewClient().shouldOverrideUrlLoading(panel.webView, link));

            // nextStarted waits for the product screen's intent, which the panel starts only after
            // the product is found.
            Theme1ProductDetailActivity screen = Robolectric.buildActivity(Theme1ProductDetailActivity.class, nextStarted(panel)).setup().get();
            assertEquals(product[1], ((TextView) screen.findViewById(com.belrito.theme1.R.id.product_name)).getText().toString());
            assertEquals(product[2], ((TextView) screen.findViewById(com.belrito.theme1.R.id.salePrice)).getText().toString());
        }
    }

    @Test
    public void thePanelsLinkToAnUnknownProductClosesTheLoadingAndStaysInThePanel() throws Exception {
        CommonPreviewWebViewActivity panel = messagesPanel();
        WebResourceRequest link = CommonWebCheckoutActivityTest.request("https://belrito.myshopify.com/products/no-such-scarf");
        assertTrue(shadowOf(panel.webView).getWebViewClient().shouldOverrideUrlLoading(panel.webView, link));
        // The loading dialog is shown as soon as the link is taken over.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // After the dialog closes, the panel must have started nothing and must still be open.
        waitUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(shadowOf(panel).getNextStartedActivity());
        assertFalse(panel.isFinishing());
    }

    /** The preview panel that ScanActivity's Messages row opens. */
    private static CommonPreviewWebViewActivity messagesPanel() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // ScanActivity starts the configuration screen on its own, so that intent is drained first
        // and the next captured intent is the panel's.
        nextStarted(scan);
        scan.findViewById(R.id.previewMessagesRow).performClick();
        return Robolectric.buildActivity(CommonPreviewWebViewActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCurrentVersionOpensTheStoreAndAForcedUpdateOffersOnlyTheStorePage() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Intent opened = nextStarted(scan);
        // With nothing else done, the launcher opens the store's configuration screen for its
        // store domain.
        assertEquals(PreviewConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("belrito.myshopify.com", opened.getStringExtra("storeUrl"));

        // Gson builds properties with only forceUpdate set. The callback is then invoked directly
        // with status 200, without any network call.
        PreviewApplicationPropertiesDTO forced = new Gson().fromJson("{\"forceUpdate\":true}", PreviewApplicationPropertiesDTO.class);
        new ScanActivity.PropertiesCallback(scan).onSuccess(forced, 200, Map.of());
        shadowOf(Looper.getMainLooper()).idle();
        // A forced update starts no activity and only shows its dialog.
        assertNull(shadowOf(scan).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirmButton).performClick();
        // idleFor advances the main looper's clock by one second, so anything the confirm button
        // posted with a delay within that time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent storePage = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        assertTrue(storePage.getDataString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void aPreviewAccountsSignInOpensItsStoreAndAWrongPasswordIsRefused() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        nextStarted(scan);
        scan.findViewById(R.id.previewLoginButton).performClick();
        Intent login = shadowOf(scan).getNextStartedActivity();
        CommonPreviewLoginActivity screen = Robolectric.buildActivity(CommonPreviewLoginActivity.class, login).setup().get();

        screen.emailInput.setText("preview@belrito.example");
        screen.passwordInput.setText("wrong");
        screen.loginButton.performClick();
        // The button is enabled again once the sign-in attempt ends, so the wait marks the
        // refusal. The screen stays open and shows a dialog.
        waitUntil(() -> screen.loginButton.isEnabled());
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.passwordInput.setText("preview-pass");
        screen.loginButton.performClick();
        waitUntil(screen::isFinishing);
        // The login screen's result goes back to the launcher, as the framework would deliver it,
        // before the configuration screen is expected.
        shadowOf(scan).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertPreviewOpened(scan);
    }

    @Test
    public void aScannedPreviewCodeOpensItsStore() throws Exception {
        // The camera is set to show the QR image of the preview key before the capture screen
        // starts.
        CameraStandIn.show(qrCode("belrito-preview-7f3a"));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        nextStarted(scan);
        scan.findViewById(R.id.previewScanButton).performClick();
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        CaptureActivityPortrait capture = Robolectric.buildActivity(CaptureActivityPortrait.class, scanner).setup().get();
        // The capture screen reads the code during setup and has already finished with its result.
        assertTrue(capture.isFinishing());
        shadowOf(scan).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        assertPreviewOpened(scan);
    }

    /** An image of the text's QR code, as a camera would see it. */
    public static Bitmap qrCode(String text) throws Exception {
        // Encodes the text into a 200 × 200 module matrix. Each set module is painted black and
        // every other pixel white.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }

    /**
     * The sign-in and scan paths must end the same way: the configuration screen for the store and
     * app, the preview key held by the application, a non-empty access token and the preview's
     * description stored in preferences.
     */
    private static void assertPreviewOpened(ScanActivity scan) throws Exception {
        Intent opened = nextStarted(scan);
        assertEquals(PreviewConfigActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("belrito.myshopify.com", opened.getStringExtra("storeUrl"));
        assertEquals("belrito-app", opened.getStringExtra("appId"));
        assertEquals("belrito-preview-7f3a", BelritoApplication.instance.previewKey);
        assertFalse(BelritoApplication.instance.preferences.getString("previewAccessToken", "").isEmpty());
        assertEquals("Belrito, live theme", BelritoApplication.instance.preferences.getString("previewInfo", null));
    }

    private static Intent nextStarted(android.app.Activity scan) throws Exception {
        Intent opened = null;
        // Idles the main looper and checks for a started activity every 10 ms for up to 5 seconds.
        // The update clause does the sleep, and the method returns null on timeout.
        for (long deadline = System.currentTimeMillis() + 5_000; opened == null && System.currentTimeMillis() < deadline; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(scan).getNextStartedActivity();
        }
        return opened;
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Same 5 second, 10 ms polling; it returns silently if the condition never holds.
        for (long deadline = System.currentTimeMillis() + 5_000; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
