package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.belrito.theme1.activity.StandInProducts;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.Map;

import app.callbacks4.MessageClickListener;
import app.callbacks4.PushNotificationClickListener;
import app.callbacks4.YourProfileClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preview launcher's rows and the preview panel's pages. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLauncherTest {

    @Test
    public void eachRowOpensItsTopicInThePanel() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        shadowOf(scan).getNextStartedActivity();
        Map<String, View.OnClickListener> rows = Map.of(
                "your_profile", new YourProfileClickListener(scan),
                "push_notification", new PushNotificationClickListener(scan),
                "message", new MessageClickListener(scan));
        for (Map.Entry<String, View.OnClickListener> row : rows.entrySet()) {
            row.getValue().onClick(new View(scan));
            Intent opened = shadowOf(scan).getNextStartedActivity();
            assertEquals(CommonPreviewWebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(row.getKey(), opened.getStringExtra("from"));
        }
    }

    @Test
    public void thePanelsProductLinkOpensTheProductScreen() {
        StandInProducts.save("gid://shopify/Product/1001");
        Intent intent = new Intent().putExtra("from", "message");
        CommonPreviewWebViewActivity panel = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, intent).setup().get();
        assertEquals("https://panel.belrito.example/preview/message", shadowOf(panel.webView).getLastLoadedUrl());

        WebResourceRequest link = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://belrito.myshopify.com/products/linen-shirt"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        assertTrue(shadowOf(panel.webView).getWebViewClient().shouldOverrideUrlLoading(panel.webView, link));

        Intent opened = shadowOf(panel).getNextStartedActivity();
        assertEquals(Theme1ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", opened.getStringExtra("productId"));
    }
}
