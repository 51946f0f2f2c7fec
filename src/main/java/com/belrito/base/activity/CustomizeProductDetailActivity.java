package com.belrito.base.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;

import app.callbacks4.CustomizeOptionsCallback;
import app.callbacks4.CustomizeResultCallback;
import app.callbacks4.ProductLoadRunnable;
import app.callbacks4.ProductResultRunnable;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.FlagCallback;
import app.checkout.ServiceAddresses;
import app.listeners2.AppBootstrap;
import app.util.builder.IdWrapper;
import model.Variant;

/**
 * The product customiser's screen: the customiser's page for the product's chosen variant; a design
 * the customer saves there comes back as a product of its own, which goes into the basket.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    /** The customiser's page; its address goes through the one setting for outside addresses. */
    static final String CUSTOMIZER_ADDRESS = "https://portal.zakeke.com/customizer";

    public ProgressDialog progressDialog;
    public WebView webView;
    public ProductActionHandler actionHandler;
    /** The product's numeric id, as the screens that open the customiser pass it. */
    public String productId;
    public int quantity;
    public Variant selectedVariant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        actionHandler = new ProductActionHandler(this);
        webView.addJavascriptInterface(actionHandler, "ZakekeBridge");
        setContentView(webView);
        productId = getIntent().getStringExtra("productId");
        quantity = Math.max(1, getIntent().getIntExtra("quantity", 1));
        progressDialog.show();
        AppBootstrap.loadProduct(productId, new CustomizeOptionsCallback(this, new ArrayList(), getIntent().getIntExtra("variantIndex", 0)));
    }

    public String getProductGid() {
        return "gid://shopify/Product/" + productId;
    }

    /**
     * Shows the customiser's page for the variant at the index among the items (the product's
     * variants), or for the variant whose numeric id the screen was opened with ("chooseVariant").
     */
    public void showProducts(ArrayList items, int index) {
        String chosen = getIntent().getStringExtra("chooseVariant");
        selectedVariant = items.isEmpty() ? null : (Variant) items.get(Math.min(index, items.size() - 1));
        for (Object item : items) {
            if (String.valueOf(AppUtils.decodeVariantId(new IdWrapper(((Variant) item).getId()))).equals(chosen)) {
                selectedVariant = (Variant) item;
            }
        }
        Uri.Builder page = Uri.parse(ServiceAddresses.route(CUSTOMIZER_ADDRESS)).buildUpon()
                .appendQueryParameter("productid", productId)
                .appendQueryParameter("quantity", String.valueOf(quantity));
        if (selectedVariant != null) {
            page.appendQueryParameter("variantid", String.valueOf(AppUtils.decodeVariantId(new IdWrapper(selectedVariant.getId()))));
        }
        webView.loadUrl(page.build().toString());
    }

    /**
     * The customised product has loaded: its variant with the id (else the one at the index) goes
     * into the basket in the screen's quantity, and the result callback hears whether it did.
     */
    public void openProduct(long productId, long variantId, int variantIndex) {
        app.model.CartItem product = AppConfig.findProduct("gid://shopify/Product/" + productId);
        Variant variant = null;
        if (product != null) {
            for (Variant each : product.getVariants()) {
                if (each.getId().equals("gid://shopify/ProductVariant/" + variantId)) {
                    variant = each;
                }
            }
            if (variant == null && product.getVariants().size() > variantIndex) {
                variant = product.getVariants().get(variantIndex);
            }
        }
        boolean added = AppUtils.addToCart(this, variant, product, null, quantity, null, null, null, "Customize");
        new CustomizeResultCallback(this, productId, variantId, quantity).onToggled(added);
    }

    /** Told when the customiser's products load; ActivityCallback shows them on this screen. */
    public static class ProductLoadCallback {
        public final CustomizeProductDetailActivity activity;

        public ProductLoadCallback(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }
    }

    /** The customiser page's calls into the app. */
    public static class ProductActionHandler {
        public final CustomizeProductDetailActivity outer;

        public ProductActionHandler(CustomizeProductDetailActivity outer) {
            this.outer = outer;
        }

        /**
         * The customer saved the design, which the customiser keeps as a product of its own (with
         * the ids given): it is enabled for the app, then loaded and put into the basket.
         */
        @JavascriptInterface
        public void addToCart(long productId, long variantId) {
            AppBootstrap.enableZakekeProduct(String.valueOf(productId), enabled -> {
                if (enabled) {
                    outer.runOnUiThread(new ProductLoadRunnable(this, productId, variantId));
                } else {
                    new LoadCallback(this, productId, variantId).onToggled(false);
                }
            });
        }

        /** Told whether the customised product loaded; the result goes to the screen on its UI thread. */
        public static class LoadCallback implements FlagCallback {
            public final ProductActionHandler handler;
            public final long productId;
            public final long variantId;

            public LoadCallback(ProductActionHandler handler, long productId, long variantId) {
                this.handler = handler;
                this.productId = productId;
                this.variantId = variantId;
            }

            @Override
            public void onToggled(boolean loaded) {
                handler.outer.runOnUiThread(new ProductResultRunnable(this, loaded, productId, variantId));
            }
        }
    }
}
