package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.belrito.base.CommonVariant;
import com.belrito.base.R;
import com.belrito.base.view.ShopneyFavoriteView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.model.InstalmentConfig;
import io.realm.m0_2;
import model.CartItem;
import model.Variant;

/**
 * The base of the product screens: the picker of variants, adding to the basket, the favorite,
 * the description and the instalment line.
 */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** Told whether the size-chart service knows the product. */
    public interface KiwiCallback extends app.kiwi.KiwiResultHandler {
    }

    /** The size-chart service's request queue, made on first use. */
    public RequestQueue requestQueue;
    public CommonVariant variantPicker;
    public RecyclerView recommendedList;
    public View recommendedProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The view with the id; the product screens' layouts hold every view they look up. */
    @Override
    @androidx.annotation.NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /** Finds the views shared by every product screen's layout. */
    public void prepareLayout() {
        recommendedList = findViewById(R.id.relatedProductsRecycler);
        recommendedProgress = findViewById(R.id.recommendedProgress);
    }

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Opens the collection's screen, for a link in the product's page. */
    public void openCategory(String categoryId) {
        app.checkout.DeepLinkRouter.Navigator.startCategory(this, categoryId);
    }

    /** Opens the product's screen, for a link in the product's page. */
    public void openProduct(app.model.CartItem product) {
        app.checkout.DeepLinkRouter.Navigator.startProductDetail(this, product);
    }

    /** Opens a link of the product's page that the app does not show itself in the browser. */
    public void openUri(android.net.Uri uri) {
        AppUtils.openUrl(this, uri.toString());
    }

    /**
     * Adds the quantity shown in amountText of the chosen variant (the only one of a product that
     * has one) to the basket. With no variant chosen the customer is asked to choose one.
     */
    public static void addToCart(BaseProductDetailActivity activity, TextView amountText, CartItem product, ViewPager imagePager) {
        if (product == null) {
            return;
        }
        Variant variant = activity.variantPicker != null ? activity.variantPicker.selectedVariant : null;
        if (variant == null && product.getVariants().size() == 1) {
            variant = product.getVariants().get(0);
        }
        if (variant == null) {
            AppUtils.showMessage(activity.getString(R.string.product_choose_variant));
            return;
        }
        int quantity = Integer.parseInt(amountText.getText().toString());
        LottieAnimationView animation = activity.findViewById(R.id.addToCartAnimation);
        AppUtils.addToCart(activity, variant, product, imagePager, quantity,
                activity.findViewById(R.id.addtoCart), animation, null, "ProductDetail");
    }

    /** Marks the product as a favorite, or no longer one, in the local store and on the heart. */
    public void onFavoriteClick() {
        String productId = getIntent().getStringExtra("productId");
        common.CartItem product = AppConfig.getCartItem(productId);
        if (product == null) {
            return;
        }
        m0_2 realm = m0_2.V();
        realm.beginTransaction();
        product.favorite = !product.favorite;
        realm.T(product);
        realm.i();
        ShopneyFavoriteView favoriteView = findViewById(R.id.favoriteLv);
        favoriteView.setFavorite(product.favorite);
    }

    /** Shows the instalment line when the store offers instalments, and hides it otherwise. */
    public void setupInstalment(ViewGroup layout, double price, String currencyCode, TextView title, ImageView image) {
        InstalmentConfig instalment = AppConfig.getConfig(m0_2.V()).instalment;
        if (layout == null) {
            return;
        }
        layout.setVisibility(instalment != null && instalment.enabled ? View.VISIBLE : View.GONE);
    }

    /** The product's description and info tabs, as the theme's product detail config lays them out, in the container. */
    public void setupProductInfoTabs(CartItem product, WebView webView, ViewGroup container) {
        new app.callbacks4.ProductDescriptionTabsCallback(this, product, webView, container).onFinished(true);
    }

    /** A product info's "title", "link" or "description". */
    public String getProductInfoValue(CartItem product, app.model.ProductDetailConfig.ProductInfo info, String key) {
        switch (key) {
            case "title": return info.title;
            case "link": return info.link;
            default: return info.description;
        }
    }

    public void loadDescription(CartItem product, WebView webView, ViewGroup container) {
        if (TextUtils.isEmpty(product.getHtmlDescription())) {
            return;
        }
        webView.loadDataWithBaseURL(null, product.getHtmlDescription(), "text/html", "UTF-8", null);
        if (container != null) {
            container.addView(webView);
        }
    }

    /** The page id held by a product metafield, or null. */
    public String getMetafieldPageId(CartItem product, String namespace, String key) {
        for (model.Metafield metafield : product.getMetafields()) {
            if (namespace.equals(metafield.getNamespace()) && key.equals(metafield.getKey())) {
                return metafield.getValue();
            }
        }
        return null;
    }

    /** Values joined with commas, as the size-chart service reads a list. */
    public String joinForQuery(List<String> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    /** Fades the pager in over the picture the screen opened with, then hides the picture. */
    public void animateProduct(CartItem product) {
        View pager = findViewById(R.id.image_pager);
        View picture = findViewById(R.id.animationImage);
        pager.animate().alpha(1f).setDuration(300).withEndAction(() -> picture.setVisibility(View.GONE)).start();
    }
}
