/*
 * Shows the detail screen for one product. It reads the product from ThemeSettings by the intent's
 * productId and finishes at once if none is found. Otherwise it fills the media pager, prices,
 * variant selector, quantity stepper, size chart, info tabs, rating, customizer row, and the
 * recommended and recently viewed rows. onCreate binds every view field in one pass, and the event
 * handlers and lifecycle methods then assume those fields and product are set. Subscriber methods
 * react to variant, media, pager indicator, fullscreen video and add-to-cart events. onResume
 * reports a product view to each analytics service whose flag is on, and onPause, onStop and
 * onDestroy pause or release the web view and the pager's video players.
 */
package com.belrito.theme1.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import attribution.CommerceEvent
import io.branch.referral.util.CurrencyType
import attribution.StandardEvent
import org.greenrobot.eventbus.EventBus
import cartevent.AddToCartEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.appsflyer.AppsFlyerLib
import com.fatboyindustrial.gsonjodatime.DateTimeConverter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.GsonBuilder
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.VariantTypeLoader
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.ChatFormActivity
import com.belrito.base.activity.CommonReviewListActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.Media
import com.belrito.base.util.ActivityFunction
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.theme1.R
import com.belrito.base.R as BaseR
import app.checkout.AnalyticsEvents
import app.checkout.AnalyticsManager
import common.AnimationEndListener
import app.checkout.AppUtils
import common.ThemeSettings
import app.callbacks4.ShareClickListener
import event.CartUpdatedEvent
import event.HidePagerIndicatorEvent
import event.MediaSelectEvent
import event.VariantDeselectEvent
import event.VariantSelectEvent
import event.VideoFullscreenEvent
import graphcall.QueuedGraphCall
import graphql.StorefrontQueries
import helper.FontHelper
import helper.TabContentQuery
import app.util.builder.IdWrapper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import imageoptions.ImageTransitions
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.realm.m0_2
import io.realm.w0_2
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO
import java.lang.reflect.Field
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import jodatime.JodaTypes
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import model.FeatureFlags
import model.FontStyle
import model.Product
import model.SizeChartListType
import model.Variant
import model.VariantState
import model.VariantStockInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import productpage.KiwiSizeChartCallback
import productpage.RecommendedProductsHandler
import query.RecommendedProductsQuery
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import service.PageService
import service.RecommendedProductsCallback
import service.ReviewCountRequestCallback
import service.TabContentCallback
import sizechart.SizeChart
import tracker.TrackerProvider
import tracking.CustomerProperties
import tracking.ProductProperties
import tracking.TrackingEvents
import typeface.TypefaceHelper
import textutil.TextResourceHelper

@ActivityFunction
class Theme1ProductDetailActivity : BaseProductDetailActivity() {
    /**
     * Scroll indicator for imagePager. onCreate attaches it once the pager has its adapter, and
     * HidePagerIndicatorEvent hides it.
     */
    var pagerIndicator: ScrollingPagerIndicator? = null
    /**
     * Read once from the "productId" intent extra. It is the key for the cached product lookup,
     * the review count request and the review list intent.
     */
    var productId: String? = null
    /**
     * WebView built in onCreate for the info tabs. It is paused and resumed with the activity, and
     * destroyed and cleared in onDestroy.
     */
    var webView: WebView? = null
    /**
     * Null until onCreate looks it up; a null lookup finishes the activity. The event handlers
     * dereference it with !!, so they depend on onCreate having found it.
     */
    var product: Product? = null
    /**
     * Request code that onActivityResult compares against. A RESULT_OK under this code moves the
     * media pager back to the returned position.
     */
    var resultRequestCode: Int = 1
    var productInfoTabs: LinearLayout? = null
    var variantLayout: FrameLayout? = null
    var variantBg: ViewGroup? = null
    var selectedVariant: Variant? = null
    var detailScroll: NestedScrollView? = null
    var addToCartAnimation: LottieAnimationView? = null
    var summaryLayout: ViewGroup? = null
    var addToCartLayout: ViewGroup? = null
    var isLoading: Boolean = false
    var favoriteView: ShopneyFavoriteView? = null
    var variantState: VariantState? = null
    var customizeText: BelritoTextView? = null
    var customizeIcon: ImageView? = null
    var customizeLayout: LinearLayout? = null
    var relatedProductsRecycler: RecyclerView? = null
    var recommendedLayoutManager: LinearLayoutManager? = null
    @JvmField var recommendedAdapter: RecommendedProductsAdapter? = null
    /**
     * List handed to recommendedAdapter in onCreate, so the recommended row starts with whatever
     * this holds, which is empty at construction.
     */
    var relatedProducts: ArrayList<Product>? = ArrayList()
    @JvmField var recommendedTitle: BelritoTextView? = null
    var noRecommendedView: View? = null
    /**
     * Evaluated once when the activity object is built. When true, onCreate hides the quantity row
     * and its divider.
     */
    var hideQuantity: Boolean = ThemeSettings.getThemeConfig(m0_2.V()).isQuantityHidden()
    /**
     * Built in onCreate. Its isInventoryTracked flag becomes commonVariant.showStock.
     */
    var variantStock: VariantStockInfo? = null
    var stockText: BelritoTextView? = null
    var instalmentLayout: LinearLayout? = null
    var instalmentTitle: BelritoTextView? = null
    var instalmentImage: ImageView? = null
    var imagePagerAdapter: ProductDetailImagePagerAdapter? = null
    /**
     * Registered at the end of onCreate. The fullscreen video event launches through it, and its
     * callback hands media_position back to the current page's player.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Variant helper that receives the price, stock, vendor and add-to-cart views before the
     * selector is built.
     */
    var commonVariant: CommonVariant? = null
    var variantQuantityText: BelritoTextView? = null
    var variantQuantityIcon: ImageView? = null
    var priceText: BelritoTextView? = null
    var salePriceText: BelritoTextView? = null
    var unitPriceText: BelritoTextView? = null
    var productNameText: BelritoTextView? = null
    var quantityText: BelritoTextView? = null
    var addToCartText: BelritoTextView? = null
    var amountText: BelritoTextView? = null
    var vendorText: BelritoTextView? = null
    var plusButton: ImageView? = null
    var minusButton: ImageView? = null
    var chatButton: FrameLayout? = null
    var animationImage: ImageView? = null
    var imagePager: ViewPager? = null

    companion object {
        /**
         * Start index given to the customizer when the product has more than one variant.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Shows the size chart row for a chart from the integration data. The text and image views are
     * looked up in the activity layout, not inside sizeChartLy. The chart image loads with Glide
     * when it has a URL and is hidden otherwise. The link text is underlined, and the chart title
     * replaces the layout text only when it is non-empty. Tapping the row opens this chart item.
     */
    fun showSizeChart(sizeChartLy: ViewGroup, item: SizeChart) {
        val sizeChartText: BelritoTextView = findViewById(R.id.sizeChartTv)
        val sizeChartImage: ImageView = findViewById(R.id.sizeChartIv)
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Glide.with(this).load(item.getImageUrl()).into(sizeChartImage)
        } else {
            sizeChartImage.visibility = View.GONE
        }
        sizeChartText.setFontFamily(this, AppUtils.getFontFamily(this, FontStyle.DEFAULT.toString()))
        sizeChartText.paintFlags = sizeChartText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        sizeChartLy.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(item.getTitle())) {
            sizeChartText.text = item.getTitle()
        }
        sizeChartLy.setOnClickListener {
            KiwiSizingUtils.openSizeChart(this, item)
        }
    }

    /**
     * Handles two request codes. resultRequestCode with RESULT_OK reads "lastPosition" and moves
     * the pager there 100 ms later without animation; no data or no extra gives position 0. Code
     * 700 with RESULT_OK resets the quantity text to "1". Any other code or result is ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == resultRequestCode && resultCode == Activity.RESULT_OK) {
            val position: Int = data?.getIntExtra("lastPosition", 0) ?: 0
            Handler().postDelayed({
                imagePager?.setCurrentItem(position, false)
            }, 100)
        } else if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            amountText!!.text = "1"
        }
    }

    /**
     * The order matters here. The transition is set before super, and the layout is inflated
     * before any findViewById. Views are bound before the product lookup, because both the
     * missing-product exit and the later sections use them. The activity result launcher is
     * registered last but still inside onCreate, because AndroidX requires registration before the
     * activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter transition. onPause sets the reverse pair for leaving.
        overridePendingTransition(BaseR.anim.slide_in_right, BaseR.anim.slide_out_left)
        super.onCreate(savedInstanceState)

        AppUtils.applyScreenSettings(this)

        setContentView(R.layout.activity_product_detail_theme1)
        prepareLayout()

        productId = getIntent().getStringExtra("productId")

        val quantityRoot  : ViewGroup = findViewById(R.id.quantityRoot)
        // Config-driven hiding. Both the quantity row and its divider go, so the stepper below
        // still works on a text nobody sees.
        if (hideQuantity) {
            quantityRoot.visibility = View.GONE
            findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }
        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle)
        FontHelper.setFont(FontStyle.DEFAULT, this, recommendedTitle, this)
        recommendedTitle!!.text = AppUtils.formatTitle(getResources().getString(R.string.recommended_products_title))
        // Horizontal recommended row. RecommendedProductsHandler, created near the end of
        // onCreate, receives this activity when the query is sent.
        recommendedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recommendedAdapter = RecommendedProductsAdapter(this, relatedProducts)
        noRecommendedView = findViewById<View>(R.id.noRecommendedView)
        relatedProductsRecycler!!.setLayoutManager(recommendedLayoutManager)
        relatedProductsRecycler!!.setAdapter(recommendedAdapter)
        vendorText = findViewById(R.id.vendorTv)
        FontHelper.setFont(FontStyle.DEFAULT, this, vendorText, this)

        val toolbar  : ViewGroup = findViewById(R.id.toolbar)
        addToCartLayout = findViewById(R.id.addToCartRootLy)
        addToCartAnimation = findViewById(R.id.addToCartAnimation)
        favoriteView = findViewById(R.id.favoriteLv)
        priceText = findViewById(R.id.price)
        instalmentLayout = findViewById(R.id.instalment_layout)
        instalmentTitle = findViewById(R.id.instalment_title)
        instalmentImage = findViewById(R.id.instalment_image)
        // The favorite view plays the "favorite.json" Lottie asset.
        favoriteView!!.setAnimation("favorite.json")
        salePriceText = findViewById(R.id.salePrice)
        unitPriceText = findViewById(R.id.unitPrice)
        summaryLayout = findViewById(R.id.summaryLy)
        productNameText = findViewById(R.id.product_name)
        val shareImage  : ImageView = findViewById(R.id.share)
        animationImage = findViewById(R.id.animationImage)
        val backButton : FrameLayout = findViewById(R.id.backBtn)
        val menuButton : FrameLayout = findViewById(R.id.menu_button)
        imagePager = findViewById(R.id.image_pager)
        pagerIndicator = findViewById(R.id.titles)
        addToCartText = findViewById(R.id.addtoCart)
        val feedbackImage : ImageView = findViewById(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, feedbackImage)
        quantityText = findViewById(R.id.quantity_tv)
        amountText = findViewById<BelritoTextView>(R.id.amount)
        // The stepper and addToCart parse this text as an integer, so it must always hold digits.
        // It starts at "1" and never drops below 1 through the minus button.
        amountText!!.text = "1"
        plusButton = findViewById(R.id.plus)
        minusButton = findViewById(R.id.minus)
        chatButton = findViewById(R.id.chat_button)
        val cartButton  : FrameLayout = findViewById(R.id.cart_button)
        productInfoTabs = findViewById(R.id.product_info_tabs)
        variantLayout = findViewById(R.id.variant_layout)
        variantBg = findViewById(R.id.variant_bg)
        detailScroll = findViewById(R.id.detail_scroll)
        stockText = findViewById(R.id.stockTv)
        // 12 dp horizontal and 4 dp vertical padding, e.g. 24 px and 8 px at density 2.
        val horizontalPadding: Int = AppUtils.dpToPx(getContext(), 12)
        val verticalPadding: Int = AppUtils.dpToPx(getContext(), 4)
        stockText!!.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        TypefaceHelper.applyTypeface(FontStyle.DEFAULT, getContext(), stockText, getContext())

        FontHelper.setFont(FontStyle.MEDIUM, this, productNameText, this)
        FontHelper.setFont(FontStyle.DEFAULT, this, quantityText, this)
        FontHelper.setFont(FontStyle.DEFAULT, this, salePriceText, this)
        FontHelper.setFont(FontStyle.DEFAULT, this, unitPriceText, this)
        FontHelper.setFont(FontStyle.DEFAULT, this, priceText, this)
        addToCartText!!.setTextColor(AppUtils.getButtonTextColor())
        addToCartText!!.setFontFamily(this, AppUtils.getFontFamily(this, FontStyle.DEFAULT.toString()))
        // Letter spacing of 0.125 for the button label.
        addToCartText!!.setSpacing(0.125f)
        FontHelper.setFont(FontStyle.DEFAULT, this, amountText, this)

        // The button background is the login button drawable, tinted with the theme color on the
        // next line.
        addToCartText!!.setBackgroundDrawable(getResources().getDrawable(BaseR.drawable.login_button_bg))
        AppUtils.setBackgroundTint(addToCartText, AppUtils.getThemeColor())

        favoriteView!!.setOnClickListener { onFavoriteClick() }

        // The share icon gets its listener with this activity and the value 4.
        shareImage.setOnClickListener(ShareClickListener(this, 4))
        backButton.visibility = View.VISIBLE
        menuButton.visibility = View.GONE

        // The feedback icon appears only when chat is enabled in the app config.
        if (ThemeSettings.getAppConfig(m0_2.V()).isChatEnabled()) {
            feedbackImage.visibility = View.VISIBLE
        } else {
            feedbackImage.visibility = View.GONE
        }

        // Without network a tap does nothing. With network, a theme chat mode equal to the string
        // "true" opens ChatFormActivity with isChatMode set to false. Any other value shows the
        // chat-not-available message.
        feedbackImage.setOnClickListener {
            if (AppUtils.isNetworkAvailable(this)) {
                if (ThemeSettings.getThemeConfig(m0_2.V()).getChatMode().equals("true")) {
                    val intent: Intent = Intent(this@Theme1ProductDetailActivity, ChatFormActivity::class.java)
                    intent.putExtra("isChatMode", false)
                    startActivity(intent)
                } else {
                    AppUtils.showMessage(getResources().getString(R.string.chat_support_not_available))
                }
            }
        }

        // The chat button stays hidden, but the layout listener below still gives it bottom
        // padding.
        chatButton!!.visibility = View.GONE
        backButton.setOnClickListener {
            finish()
        }
        // The product must already be in the ThemeSettings store; nothing here fetches it.
        product = ThemeSettings.getProduct(m0_2.V(), productId)
        // With no cached product the activity finishes, and the rest of onCreate is skipped.
        if (product == null) {
            finish()
            return
        } else {
            // Non-null local copies, so the tab callbacks below can capture them without !! on the
            // fields.
            val infoTabs: LinearLayout = productInfoTabs!!
            // A WebView built with this activity as its context. It is kept in webView so the
            // lifecycle methods can pause, resume and destroy it.
            val tabsWebView = WebView(this)
            webView = tabsWebView
            val tabsProduct: Product = product!!
            // With tabs enabled, setup waits for missing pages and tab contents. Otherwise setup
            // runs at once further down.
            if (ThemeSettings.getThemeConfig(m0_2.V()).isProductTabsEnabled()) {
                // 8 dp of bottom padding under the tab strip, for example 16 px at density 2.
                infoTabs.setPadding(0, 0, 0, AppUtils.dpToPx(this, 8))
                // The Boolean argument is ignored; every call runs the same setup.
                val pageServicesOnComplete: (Boolean) -> Unit = { _ ->
                    setupProductInfoTabs(tabsProduct, tabsWebView, infoTabs)
                }
                // Pages and tab contents are loaded first; the tabs are shown once both are done
                var pagesLoaded = false
                // Plain locals captured by the callbacks. Whichever side finishes second sees the
                // other flag set and fires setup. When there are no pages and no tabs to fetch,
                // the page branch sets pagesLoaded while tabsLoaded is still false, and the tab
                // branch then sets tabsLoaded, sees pagesLoaded and fires setup once,
                // synchronously.
                var tabsLoaded = false
                // Collects only pages that are not yet in the ThemeSettings cache, so cached pages
                // are never fetched again.
                val pageIds = ArrayList<String>()
                val detailConfig = ThemeSettings.getThemeConfig(m0_2.V()).getProductDetailConfig()
                if (detailConfig?.getTabs() != null) {
                    if (!detailConfig.getTabs()!!.isEmpty()) {
                        val tabsConfig = ThemeSettings.getThemeConfig(m0_2.V()).getProductDetailConfig()
                        if (tabsConfig != null) {
                            val tabs = tabsConfig.getTabs()
                            if (tabs != null) {
                                for (tab in tabs) {
                                    // A PAGEID tab's numeric page id is appended to the page
                                    // global-id prefix; an id of 42 gives the prefix followed by
                                    // 42. The tab data must be present, or the !! throws.
                                    if ("PAGEID" == tab.getType()) {
                                        val pageId = "gid://shopify/Page/" + tab.getData()!!.getPageId().toString()
                                        if (ThemeSettings.getPage(pageId) == null) {
                                            pageIds.add(pageId)
                                        }
                                        // A PAGEID tab skips the metafield check, so each tab is
                                        // handled as only one type.
                                        continue
                                    }
                                    // A PAGEREF_METAFIELD tab takes its page id from the product
                                    // metafield named by the namespace and key. That id is queued
                                    // only when it is non-empty and not cached. A missing
                                    // namespace or key throws through the !!.
                                    if ("PAGEREF_METAFIELD" == tab.getType()) {
                                        val namespace = tab.getData()!!.getNamespace()!!
                                        val key = tab.getData()!!.getKey()!!
                                        val pageId = getMetafieldPageId(tabsProduct, namespace, key)
                                        if (!TextUtils.isEmpty(pageId) && ThemeSettings.getPage(pageId) == null) {
                                            pageIds.add(pageId!!)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // With nothing to load, pages count as loaded straight away.
                if (!pageIds.isEmpty()) {
                    PageService.loadPages(pageIds) {
                        pagesLoaded = true
                        if (tabsLoaded) {
                            pageServicesOnComplete(true)
                        }
                    }
                } else {
                    pagesLoaded = true
                    if (tabsLoaded) {
                        pageServicesOnComplete(true)
                    }
                }
                val tabIds = ArrayList<String>()
                // A tag counts as a tab reference when it contains both "__tab" and ":", and the
                // id is the piece after the first colon. For example, "__tab:abc" gives "abc", and
                // "__tab:a:b" gives "a". Only ids missing from the tab cache are queried.
                for (tag in tabsProduct.getTags()) {
                    if (tag.contains("__tab") && tag.contains(":")) {
                        val tabId = tag.split(":")[1]
                        if (ThemeSettings.getTab(tabId) == null) {
                            tabIds.add(tabId)
                        }
                    }
                }
                if (!tabIds.isEmpty()) {
                    // Counts down once per enqueued query, so only the callback that brings it to
                    // zero marks the tabs as loaded. With three ids, the third callback does it. A
                    // duplicated tag id is queried and counted twice.
                    val remainingTabs = AtomicInteger(tabIds.size)
                    for (tabId in tabIds) {
                        val query = StorefrontQueries.query(AppUtils.getInContextDirective(), TabContentQuery(tabId))
                        val call = BelritoApplication.instance.getGraphClient().queryGraph(query)
                        (call as QueuedGraphCall).enqueue(TabContentCallback {
                            if (remainingTabs.decrementAndGet() == 0) {
                                tabsLoaded = true
                                if (pagesLoaded) {
                                    pageServicesOnComplete(true)
                                }
                            }
                        })
                    }
                } else {
                    tabsLoaded = true
                    if (pagesLoaded) {
                        pageServicesOnComplete(true)
                    }
                }
            } else {
                // With tabs disabled, setup runs at once with whatever pages and tabs are already
                // cached.
                setupProductInfoTabs(tabsProduct, tabsWebView, infoTabs)
            }
            // The instalment row first uses the product price. onVariantSelectEvent recomputes it
            // with the selected variant's price.
            setupInstalment(
                instalmentLayout, product!!.getPriceValue(), product!!.getCurrencyCode(),
                instalmentTitle, instalmentImage
            )

            val variants = product!!.getVariants()
            // Inside the loop, isInventoryTracked becomes true when any variant has a non-empty
            // inventory management value. It stays false for a product with no variants.
            val stockInfo = VariantStockInfo()
            ThemeSettings.getThemeConfig(m0_2.V()).getMaxQuantity()
            for (variant in variants) {
                if (variant.getQuantityAvailable() != null) {
                    variant.getQuantityAvailable().toInt()
                }
                if (!TextUtils.isEmpty(variant.getInventoryManagement())) {
                    stockInfo.isInventoryTracked = true
                }
            }
            variantStock = stockInfo

            val variantQuantityLayout: ViewGroup = findViewById(R.id.variant_quantity_layout)
            val noVariantStockLayout: ViewGroup = findViewById(R.id.no_variant_stock_layout)
            // && binds tighter than ||, so this reads as "exactly one variant whose first option
            // value is empty" OR hasSingleVariant. For example, one variant with option value ""
            // takes the no-variant layout. The same condition appears twice more below, and all
            // three must agree. That keeps the visible stock layout, commonVariant.stockLayout and
            // the hidden selector in step.
            if (product!!.getVariants().size == 1 && product!!.getVariants()[0].getSelectedOptions() != null && product!!.getVariants()[0].getSelectedOptions().size > 0 &&
                TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()) || AppUtils.hasSingleVariant(product!!)) {
                noVariantStockLayout.visibility = View.VISIBLE
                variantQuantityText = noVariantStockLayout.findViewById(R.id.variantQuantityTv)
                variantQuantityIcon = noVariantStockLayout.findViewById(R.id.variantQuantityIv)
            } else {
                variantQuantityLayout.visibility = View.VISIBLE
                variantQuantityText = variantQuantityLayout.findViewById(R.id.variantQuantityTv)
                variantQuantityIcon = variantQuantityLayout.findViewById(R.id.variantQuantityIv)
            }
            FontHelper.setFont(FontStyle.DEFAULT, this, variantQuantityText, this)

            if (!TextUtils.isEmpty(product!!.getTitle())) {
                productNameText!!.text = product!!.getTitle()
            }
            // With a compare-at price, the old price shows struck through and the sale price turns
            // base_dark_pink. Without one, the old price hides and the sale price is start-aligned
            // in color_69.
            if (!TextUtils.isEmpty(product!!.getCompareAtPriceText())) {
                priceText!!.visibility = View.VISIBLE
                priceText!!.text = product!!.getCompareAtPriceText()
                priceText!!.paintFlags = priceText!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                salePriceText!!.setTextColor(getResources().getColor(R.color.base_dark_pink))
            } else {
                priceText!!.visibility = View.GONE
                salePriceText!!.gravity = Gravity.START
                salePriceText!!.setTextColor(getResources().getColor(R.color.color_69))
            }
            if (!TextUtils.isEmpty(product!!.getPriceText())) {
                salePriceText!!.visibility = View.VISIBLE
                salePriceText!!.text = product!!.getPriceText()
            } else {
                salePriceText!!.visibility = View.GONE
            }

            // The heart starts in the product's cached favorite state.
            favoriteView!!.setFavorite(
                product!!.isFavorite()
            )
            // The product's pictures and videos, one page each, with the indicator below.
            imagePagerAdapter = ProductDetailImagePagerAdapter(this, product!!.getMedia())
            imagePager!!.adapter = imagePagerAdapter
            // The adapter is set first, so the indicator attaches to a pager that already has its
            // pages.
            pagerIndicator!!.attachToPager(imagePager!!)

            // Every view commonVariant needs is assigned before refreshSelection or the dropdown
            // setup runs below.
            commonVariant = CommonVariant(getContext(), product!!)
            commonVariant!!.addToCartButton = addToCartText
            commonVariant!!.priceView = salePriceText
            commonVariant!!.unitPriceView = unitPriceText
            commonVariant!!.compareAtPriceView = priceText
            commonVariant!!.quantityView = variantQuantityText
            commonVariant!!.quantityIcon = variantQuantityIcon
            commonVariant!!.vendorView = vendorText
            // The stock display follows the inventory flag computed above.
            commonVariant!!.showStock = variantStock!!.isInventoryTracked
            // Must name the same layout that was made visible above, so it mirrors that condition
            // exactly.
            if (product!!.getVariants().size == 1 && product!!.getVariants()[0].getSelectedOptions() != null && product!!.getVariants()[0].getSelectedOptions().size > 0 &&
                TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()) || AppUtils.hasSingleVariant(product!!)) {
                commonVariant!!.stockLayout = findViewById<View>(R.id.no_variant_stock_layout)
            } else {
                commonVariant!!.stockLayout = findViewById<View>(R.id.variant_quantity_layout)
            }

            val variantHelper: CommonVariant = commonVariant!!
            val rootVariantLayout: ViewGroup = variantLayout!!
            // The !! throws if the theme has no selector type. BLOCK builds the "type1" block
            // selector, and any other value builds the dropdown.
            val selectorType = ThemeSettings.getThemeConfig(m0_2.V()).getVariantSelectorType()!!
            if (selectorType == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.getValue()) {
                variantHelper.selectorType = "type1"
                // A vertical, centered container with a divider on top. It is added to the root
                // before its rows are created.
                val variantTypesLayout = LinearLayout(variantHelper.context)
                variantTypesLayout.orientation = LinearLayout.VERTICAL
                variantTypesLayout.gravity = Gravity.CENTER
                val divider = LayoutInflater.from(variantHelper.context).inflate(BaseR.layout.layout_divider, variantTypesLayout, false)
                rootVariantLayout.addView(variantTypesLayout)
                variantTypesLayout.addView(divider)
                for (variantType in variantHelper.product.getVariantTypes()) {
                    // One row per variant type, inflated without being attached. The row, its
                    // container, its recycler and the helper all go to a VariantTypeLoader.
                    val variantTypeLayout = LayoutInflater.from(variantHelper.context)
                        .inflate(BaseR.layout.item_variant_type_1, variantTypesLayout, false) as LinearLayout
                    val variantTypeText: BelritoTextView = variantTypeLayout.findViewById(BaseR.id.variantTypeTv)!!
                    val context = variantHelper.context
                    variantTypeText.setFontFamily(context, AppUtils.getFontFamily(context, FontStyle.DEFAULT.toString()))
                    variantTypeText.text = variantType.getName()
                    val variantInfoRecycler: RecyclerView = variantTypeLayout.findViewById(BaseR.id.variantInfoRv)!!
                    variantInfoRecycler.setLayoutManager(LinearLayoutManager(variantHelper.context, LinearLayoutManager.HORIZONTAL, false))
                    // Each loader runs 200 ms later on the main looper, so the recyclers are
                    // filled after onCreate returns.
                    Handler(Looper.getMainLooper()).postDelayed(
                        VariantTypeLoader(variantInfoRecycler, variantHelper, variantType, variantTypesLayout, variantTypeLayout),
                        200
                    )
                }
                // Runs synchronously, before any of the delayed loaders.
                variantHelper.refreshSelection()
                val stockLayout = variantHelper.stockLayout
                // Reads the stock layout's visibility as it stands after refreshSelection. Hidden
                // stock gives the variant root 20 dp of bottom padding; visible stock gets 20 dp
                // of top padding instead.
                if (stockLayout != null && stockLayout.visibility != View.VISIBLE) {
                    rootVariantLayout.setPadding(
                        rootVariantLayout.paddingLeft, rootVariantLayout.paddingTop, rootVariantLayout.paddingRight,
                        AppUtils.dpToPx(variantHelper.context, 20)
                    )
                } else {
                    val visibleStockLayout = variantHelper.stockLayout
                    if (visibleStockLayout != null && visibleStockLayout.visibility == View.VISIBLE) {
                        visibleStockLayout.setPadding(
                            visibleStockLayout.paddingLeft,
                            AppUtils.dpToPx(variantHelper.context, 20),
                            visibleStockLayout.paddingRight,
                            visibleStockLayout.paddingBottom
                        )
                    }
                }
            } else {
                // The dropdown path builds its selector inside the same root layout.
                variantHelper.setupDropdownSelector(rootVariantLayout)
            }

            // No upper bound here; "3" becomes "4". Any cap is left to the add-to-cart path.
            plusButton!!.setOnClickListener {
                val quantity: Int = Integer.parseInt(amountText!!.text.toString()) + 1
                amountText!!.text = quantity.toString()
            }

            // Stops at 1: "3" becomes "2", while "1" and anything lower are reset to "1".
            minusButton!!.setOnClickListener {
                var quantity: Int = Integer.parseInt(amountText!!.text.toString())
                if (quantity > 1) {
                    quantity--
                } else {
                    amountText!!.text = "1"
                    return@setOnClickListener
                }
                amountText!!.text = quantity.toString()
            }

            // The no-variant case hides both the selector and the size chart row. Otherwise the
            // selector shows and the size chart is decided below.
            if (product!!.getVariants().size == 1 && product!!.getVariants()[0].getSelectedOptions() != null && product!!.getVariants()[0].getSelectedOptions().size > 0 &&
                TextUtils.isEmpty(product!!.getVariants()[0].getSelectedOptions()[0].getValue()) || AppUtils.hasSingleVariant(product!!)) {
                variantLayout!!.visibility = View.GONE
                findViewById<View>(R.id.sizeChartLy).visibility = View.GONE
            } else {
                variantLayout!!.visibility = View.VISIBLE
                val sizeChartLy  : ViewGroup = findViewById(R.id.sizeChartLy)

                // Without the size chart integration, the row stays hidden.
                if (FeatureFlags.isIntegrationActive("sizechart")) {
                    val chartProduct = product
                    var item: SizeChart? = null
                    if (!(chartProduct != null && chartProduct.getVariants() != null && chartProduct.getVariants().size == 1 &&
                                chartProduct.getVariants()[0].getSelectedOptions() != null &&
                                chartProduct.getVariants()[0].getSelectedOptions().size > 0 &&
                                TextUtils.isEmpty(chartProduct.getVariants()[0].getSelectedOptions()[0].getValue()))
                    ) {
                        // The integration's chart list is read as JSON. Any parse exception gives
                        // null, which leaves item unset and hides the row.
                        val sizeChartsString = FeatureFlags.getIntegrationData("sizechart", "sizeCharts")
                        if (!TextUtils.isEmpty(sizeChartsString)) {
                            val sizeCharts: ArrayList<SizeChart>? = try {
                                val type = SizeChartListType().b
                                val gsonBuilder: GsonBuilder = GsonBuilder()
                                gsonBuilder.registerTypeAdapter(JodaTypes.DATE_TIME, DateTimeConverter())
                                gsonBuilder.create().fromJson(sizeChartsString, type)
                            } catch (e: Exception) {
                                null
                            }
                            // With the provider flag on, the first chart is taken without checking
                            // conditions. Otherwise the first chart whose rule matches the product
                            // wins. For charts [A, B] where only B matches, B is chosen; with no
                            // match, item stays null.
                            if (sizeCharts != null && sizeCharts.size != 0) {
                                if (FeatureFlags.isProviderActive("kiwi")) {
                                    item = sizeCharts[0]
                                } else {
                                    for (currentItem in sizeCharts) {
                                        if (FeatureFlags.matchesConditions(chartProduct, null, currentItem.getConditionRule(), currentItem.getConditions())) {
                                            item = currentItem
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no chart, the row is hidden and loses any click handler.
                    if (item == null) {
                        sizeChartLy.visibility = View.GONE
                        sizeChartLy.setOnClickListener(null)
                    } else if (FeatureFlags.isProviderActive("kiwi")) {
                        val kiwiProduct: Product = product!!
                        val shopDomain = ThemeSettings.getShopConfig(m0_2.V()).getShopDomain()
                        val builder = Uri.Builder().scheme("https").authority("app.kiwisizing.com")
                            .appendPath("size").appendQueryParameter("shop", shopDomain)
                        val collectionsBuilder = builder.appendQueryParameter("collections", joinForQuery(kiwiProduct.getCollections()))
                        val sizeChartUrl = collectionsBuilder.appendQueryParameter("tags", joinForQuery(kiwiProduct.getTags()))
                            .appendQueryParameter("product", AppUtils.getNumericId(IdWrapper(kiwiProduct.getId())).toString())
                            .appendQueryParameter("vendor", kiwiProduct.getVendor())
                            .appendQueryParameter("type", kiwiProduct.getProductType())
                            .appendQueryParameter("source", "appbuilder").build().toString()
                        item.setUrl(sizeChartUrl)
                        val kiwiCallback = KiwiSizeChartCallback(this, sizeChartLy, item)
                        val requestUrl = app.checkout.ServiceAddresses.route(item.getUrl())
                        val sizeChartRequest: Request<String> = StringRequest(Request.Method.GET,
                            requestUrl,
                            Response.Listener { response ->
                                kiwiCallback.onResponse(response)
                            },
                            Response.ErrorListener { error ->
                                kiwiCallback.onError(error)
                            })
                        // 30000 ms initial timeout, with Volley's default retry count and backoff
                        // multiplier.
                        sizeChartRequest.retryPolicy = DefaultRetryPolicy(
                            30000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                        // The queue is created on first use with this context and reused for later
                        // requests.
                        if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(getContext())
                        }
                        val queue = requestQueue
                        if (queue != null) {
                            queue.add(sizeChartRequest)
                        }
                    } else {
                        // Without the provider flag, the matched chart is shown directly from its
                        // own data.
                        showSizeChart(sizeChartLy, item)
                    }
                } else {
                    sizeChartLy.visibility = View.GONE
                }
            }
            // The add-to-cart Lottie animation gets its asset and an end listener only when the
            // view exists.
            val cartAnimation = addToCartAnimation
            if (cartAnimation != null) {
                cartAnimation.setAnimation("addtocart.json")
                val animationEndListener = AnimationEndListener(cartAnimation)
                cartAnimation.addAnimatorListener(animationEndListener)
            }
            // The fields are read when the user taps, so the current quantity text and pager are
            // passed to the base addToCart.
            addToCartText!!.setOnClickListener {
                val activity = this@Theme1ProductDetailActivity
                val amountText = amountText
                val imagePager = imagePager
                BaseProductDetailActivity.addToCart(activity, amountText, product, imagePager)
            }
            // The final-sale badge needs an available product, a true (non-null) theme flag and at
            // least one tag.
            val allowFinalsaleHandling = ThemeSettings.getThemeConfig(m0_2.V()).isFinalSaleBadgeEnabled()
            if (product!!.isAvailableForSale() && allowFinalsaleHandling != null && allowFinalsaleHandling && product!!.getTags() != null && product!!.getTags()
                    .size > 0
            ) {
                for (tag in product!!.getTags()) {
                    // Exact, case-sensitive match, so "FinalSale" does not show the badge. A
                    // repeated tag only sets the same badge again.
                    if ("finalsale" == tag) {
                        stockText!!.visibility = View.VISIBLE
                        stockText!!.setBackgroundColor(AppUtils.getThemeColor())
                        stockText!!.setTextColor(AppUtils.getButtonTextColor())
                        TextResourceHelper.setText(
                            BelritoApplication.instance.getResources(),
                            BaseR.string.product_badge_final_sale,
                            stockText
                        )
                    }
                }
            }
        }
        // Fires on every layout pass and is never removed. The bottom padding of the scroll view
        // and chat button keeps tracking half the summary height; a 120 px summary gives 60 px.
        summaryLayout!!.viewTreeObserver.addOnGlobalLayoutListener {
            val summaryHeight: Int = summaryLayout!!.getHeight()
            detailScroll!!.setPadding(0, 0, 0, summaryHeight / 2)
            chatButton!!.setPadding(0, 0, 0, summaryHeight / 2)
        }
        val commentNumberTv : TextView = findViewById(R.id.comment_number)

        val ratingBarLinearLayoutRb  : LinearLayout = findViewById(R.id.ratingBarLinearLayoutRB)
        val rating : MaterialRatingBar = findViewById(R.id.rating)
        //Rating Bar
        ratingBarLinearLayoutRb.visibility = View.GONE
        // A display-only bar in 0.1 steps. It starts at zero with "(0)" and stays hidden until a
        // review count arrives.
        rating.setIsIndicator(true)
        rating.setActivated(false)
        rating.setStepSize(0.1f)
        commentNumberTv.text = "(0)"
        rating.setRating(0f)
        // Tapping the rating opens the review list for the same productId.
        ratingBarLinearLayoutRb.setOnClickListener {
            startActivity(Intent(this, CommonReviewListActivity::class.java).putExtra("productId", productId))
        }

        // The review count is fetched only when the review integration is active.
        if (FeatureFlags.isIntegrationActive("review")) {
            val reviewProductId = productId
            val reviewsCallback = object : ReviewsCountCallback {
                // Shows the bar only when both count and average are present. The count is wrapped
                // in parentheses, for example "12" becomes "(12)".
                override public fun onSuccess(reviewsCount: String?, averageRate: String?) {
                    if (reviewsCount != null && averageRate != null) {
                        ratingBarLinearLayoutRb.visibility = View.VISIBLE
                        commentNumberTv.text = "(" + reviewsCount + ")"
                        rating.setRating(averageRate.toFloat())
                    } else {
                        ratingBarLinearLayoutRb.visibility = View.GONE
                    }
                }

                // Errors are ignored, so the bar stays hidden.
                override public fun onError(errorMessage: String?) {

                }
            }
            // Any exception while building or sending the request is swallowed, leaving the bar
            // hidden.
            try {
                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val api = IntegrationEndpointsApi(apiClient)
                apiClient.setApiToken(application.s)
                // A fresh random id per request is put in the default headers and also handed to
                // the callback with the product id.
                val requestId: String = UUID.randomUUID().toString()
                api.apiClient.defaultHeaders.put("x-shopney-request-id", requestId)
                api.getReviewCountAsync(reviewProductId, ReviewCountRequestCallback(reviewProductId, requestId, reviewsCallback))
            } catch(ex: Exception) {
            }
        }

        // The customize label and icon take the theme color whether or not the row is shown.
        customizeLayout = findViewById(R.id.customizeLy)
        customizeText = findViewById(R.id.customizeTv)
        customizeIcon = findViewById(R.id.customizeIv)
        FontHelper.setFont(FontStyle.MEDIUM, this, customizeText, this)
        customizeText!!.setTextColor(AppUtils.getThemeColor())
        customizeIcon!!.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_IN)
        // The customizer row shows only when its integration is active, the tags text contains the
        // product tag and not the design tag checked here, and the product is available. These
        // same four conditions gate the row again in the variant event handlers.
        if (FeatureFlags.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag") &&
            !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isAvailableForSale()) {
            // Only the exact setting string "true" hides the add-to-cart row.
            if ("true" == FeatureFlags.getIntegrationSetting("zakeke", "hideAddToCart")) {
                addToCartLayout!!.visibility = View.GONE
            }
            // This local numeric id shadows the productId field inside the click listener.
            val productId = AppUtils.getNumericId(IdWrapper(product!!.getId())).toString()
            customizeLayout!!.setOnClickListener {
                // One variant opens the customizer with null index and list and 0 as the last
                // argument. More variants pass DEFAULT_INDEX and the full variant list.
                if (product!!.getVariants().size == 1) {
                    ZakekeUtils.openCustomizer(
                        this@Theme1ProductDetailActivity,
                        productId, null, null, 0
                    )
                } else {
                    ZakekeUtils.openCustomizer(
                        this@Theme1ProductDetailActivity,
                        productId, DEFAULT_INDEX, product!!.getVariants(), null
                    )
                }
            }
        } else {
            // When the customizer does not apply, its row hides and add to cart is forced visible.
            customizeLayout!!.visibility = View.GONE
            addToCartLayout!!.visibility = View.VISIBLE
        }

        //Cache product in global store for later usage
        val application = BelritoApplication.instance
        // Move-to-end: an equal entry is removed and the product appended, so the list keeps one
        // copy with the latest view last. For example, viewing A in [A, B, C] gives [B, C, A]. If
        // this throws, the list is replaced by a new one holding only this product.
        val viewedProduct = product
        if (viewedProduct != null) {
            try {
                val recentlyViewed = application.recentlyViewedProducts
                if (recentlyViewed != null) {
                    if (recentlyViewed.contains(viewedProduct)) {
                        application.recentlyViewedProducts.remove(viewedProduct)
                    }
                    application.recentlyViewedProducts.add(viewedProduct)
                }
            } catch (e: Exception) {
                application.recentlyViewedProducts = ArrayList<Product>()
                application.recentlyViewedProducts.add(viewedProduct)
            }
        }
        // Read before the sections below. It decides whether the entry animation runs.
        val animation: Boolean = getIntent().getBooleanExtra("animation", false)
        // A missing product returned above, so recommendations are queried only for a cached one.
        if (product == null) {
            finish()
        } else if (ThemeSettings.getThemeConfig(m0_2.V()).isRecommendedProductsEnabled()) {
            val productGraphId = IdWrapper(product!!.getId())
            val recommendedHandler = RecommendedProductsHandler(this)
            val query = StorefrontQueries.query(AppUtils.getInContextDirective(), RecommendedProductsQuery(productGraphId))
            val call = BelritoApplication.instance.getGraphClient().queryGraph(query)
            (call as QueuedGraphCall).enqueue(RecommendedProductsCallback(query, recommendedHandler))
        } else {
            findViewById<View>(R.id.recommendedLy).visibility = View.GONE
        }

        // The section shows whenever the stored list is non-empty, even if the current product is
        // its only entry.
        if (ThemeSettings.getAppConfig(m0_2.V()).isRecentlyViewedEnabled()) {
            BelritoApplication.instance.getRecentlyViewedProducts()
            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recentlyViewedProductsRecycler  : RecyclerView = findViewById(R.id.recentlyViewedRecycler)
                recentlyViewedProductsRecycler.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                val recentlyViewedProductsRecyclerTitle  : BelritoTextView = findViewById(R.id.recentlyViewedRecyclerTitle)
                FontHelper.setFont(FontStyle.DEFAULT, this, recentlyViewedProductsRecyclerTitle, this)
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE
                findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE
                // A copy of the list, so removing the current product leaves the stored list
                // unchanged. With nothing else left, only the title hides.
                val recentlyViewedProducts = ArrayList<Product>(
                    BelritoApplication.instance.getRecentlyViewedProducts()
                )
                product?.let { recentlyViewedProducts.remove(it) }
                if (recentlyViewedProducts.size > 0) {
                    recentlyViewedProductsRecyclerTitle.visibility = View.VISIBLE
                } else {
                    recentlyViewedProductsRecyclerTitle.visibility = View.GONE
                }
                // At most the first 20 entries in list order are shown. With 25 other products,
                // indices 0 to 19 appear.
                val shownProducts: ArrayList<Product> =
                    if (recentlyViewedProducts.size > 20) ArrayList(recentlyViewedProducts.subList(0, 20)) else recentlyViewedProducts
                recentlyViewedProductsRecycler.setAdapter(
                    RecommendedProductsAdapter(
                        this,
                        shownProducts
                    )
                )
            } else {
                findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        // The entry animation loads the product image into animationImage without the disk cache.
        // It dims the pager to 0.1 alpha and runs animateProduct 800 ms later.
        if (animation) {
            val requestBuilder = Glide.with(this).load(
                product!!.getImageUrl()
            )
            requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
            requestBuilder.apply(ImageTransitions.DEFAULT)
            requestBuilder.into(animationImage!!)

            imagePager!!.alpha = 0.1f
            val run  : Runnable = Runnable { animateProduct(product) }
            getHandler().postDelayed(
                run,
                800
            )
        } else {
            // Without the animation extra, the overlay image is simply hidden and the pager keeps
            // full alpha.
            animationImage!!.visibility = View.GONE
        }

        // The result of the fullscreen video screen comes back here. A result without data is
        // ignored.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result: ActivityResult ->
                if (result.data != null) {
                    val viewPager: ViewPager = imagePager!!
                    // Finds the page view shown at the current item through the hidden position of its layout params
                    var currentView: View? = null
                    try {
                        val currentItem = viewPager.getCurrentItem()
                        val childCount = viewPager.getChildCount()
                        for (i in 0 until childCount) {
                            val child = viewPager.getChildAt(i)
                            val params = child.layoutParams as ViewPager.LayoutParams
                            // The page position lives in a private field of
                            // ViewPager.LayoutParams, read by reflection. Decor children are
                            // skipped. Any reflection failure leaves currentView null, so nothing
                            // is done.
                            val positionField: Field = params.javaClass.getDeclaredField("position")
                            positionField.isAccessible = true
                            val position = positionField.get(params) as Int
                            if (!params.isDecor && currentItem == position) {
                                currentView = child
                                break
                            }
                        }
                    } catch (e: NoSuchFieldException) {
                    } catch (e: IllegalArgumentException) {
                    } catch (e: IllegalAccessException) {
                    }
                    // The PlayerView inside the current page gives its player, which receives
                    // media_position (0 when the extra is missing). If no page matched, the chain
                    // yields null and the call is skipped.
                    val player: com.google.android.exoplayer2.d_2? =
                        (currentView as RelativeLayout?)?.findViewById<PlayerView>(
                            R.id.video_player
                        )?.getPlayer() as com.google.android.exoplayer2.w_2?
                    player?.Y(result.data!!.getLongExtra("media_position", 0L))
                }
            })
    }

    /**
     * Releases heavy resources before super. The web view is destroyed and cleared, the favorite
     * view reference is dropped, and every non-null player held by the pager adapter is released.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView!!.destroy()
            webView = null
        }
        if (favoriteView != null) {
            favoriteView = null
        }
        if (imagePagerAdapter != null) {
            val players: List<com.google.android.exoplayer2.w_2?>? = imagePagerAdapter!!.players
            if (players != null && players.size > 0) {
                for (player in imagePagerAdapter!!.players) {
                    player?.release()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Selects the pager page whose media URL equals the event URL once both query strings are
     * removed. For example, "a.mp4?v=2" matches "a.mp4?x=1". The first match wins, and an empty
     * URL, a missing adapter or no match leaves the pager where it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mediaEvent: MediaSelectEvent) {
        if (!TextUtils.isEmpty(mediaEvent.url)) {
            if (imagePagerAdapter != null) {
                val media: w0_2<Media>? = imagePagerAdapter!!.mediaList
                val productVideoUrl = mediaEvent.url
                var productImagePosition: Int? = null
                if (media != null && productVideoUrl != null) {
                    val productVideoPlainUrl = productVideoUrl.split("?")[0]
                    for (item in media) {
                        if (item.getUrl() != null) {
                            val imagePlainUrl = item.getUrl().split("?")[0]
                            if (productVideoPlainUrl == imagePlainUrl) {
                                productImagePosition = media.indexOf(item)
                                break
                            }
                        }
                    }
                }
                if (productImagePosition != null) {
                    imagePager!!.currentItem = productImagePosition
                }
            }
        }
    }

    /**
     * Pauses the web view and every pager player before super. It then sets the leaving
     * transition, the reverse of the one set in onCreate.
     */
    override fun onPause() {
        if (webView != null) {
            webView!!.onPause()
        }
        if (imagePagerAdapter != null) {
            imagePagerAdapter!!.pausePlayers()
        }
        super.onPause()
        overridePendingTransition(BaseR.anim.slide_in_left, BaseR.anim.slide_out_right)
    }

    /**
     * Every analytics block below runs only for a non-null product and only when its own flag or
     * setting is on. Each block builds its values independently from the same product.
     */
    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
        AnalyticsEvents.getInstance()
        val viewedProduct = product
        if (viewedProduct != null) {
            AnalyticsManager.getInstance().logScreen(
                this,
                AnalyticsManager.Screen.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getTitle()
            )
            val screenAnalytics = AnalyticsManager.getInstance()
            val title = viewedProduct.getTitle()
            val screenInfo = screenAnalytics.screenInfo
            screenInfo.setName(title)
            screenAnalytics.updateScreenInfo(screenInfo)

            val facebookAnalytics = AnalyticsManager.getInstance()
            val contentId = AppUtils.getNumericId(IdWrapper(viewedProduct.getId())).toString()
            viewedProduct.getTitle()
            val currency = viewedProduct.getCurrencyCode()
            val price: Double? = viewedProduct.getPrice()
            // The content-view event uses the numeric id and currency. Its value falls back to 0.0
            // when the price is null.
            if (facebookAnalytics.facebookEnabled) {
                val bundle = Bundle()
                bundle.putString("fb_content_id", contentId)
                bundle.putString("fb_currency", currency)
                val value: Double = price ?: 0.0
                facebookAnalytics.facebookLogger.logger.logEvent("fb_mobile_content_view", value, bundle)
            }

            // Builds a "Product Viewed" event with product and customer properties. If building
            // throws, null is still passed on to encode and send.
            if (FeatureFlags.isProfileEventsActive()) {
                var event: JSONObject?
                try {
                    val createdEvent = TrackingEvents.createEvent("Product Viewed")
                    event = createdEvent
                    createdEvent.put("properties", TrackingEvents.toJson(ProductProperties(viewedProduct)))
                    createdEvent.put("customer_properties", TrackingEvents.toJson(CustomerProperties()))
                } catch (e: Exception) {
                    event = null
                }
                TrackingEvents.send(TrackingEvents.encode(event))
            }

            AnalyticsManager.getInstance()
            val emptyText = ""
            if (FeatureFlags.isProductTrackingActive()) {
                // The price convention shared with the later blocks: with a compare-at price that
                // is non-null and non-zero, the reported price is the compare-at price and the
                // discounted price is the sale price. For example, compare-at 50 and price 40
                // report 50 and 40. A compare-at of 0 reports 40 with no discounted price.
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val tracker = TrackerProvider.getTracker()
                val trackedId = "" + AppUtils.getNumericId(IdWrapper(viewedProduct.getId()))
                val trackedPrice: Double =
                    if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                val discountedPrice: Double? = if (hasCompareAtPrice) viewedProduct.getPrice() else null
                val trackedCurrency = viewedProduct.getCurrencyCode()
                val properties = HashMap<String, Any?>()
                properties["entity"] = "products"
                properties["id"] = trackedId
                properties["variant"] = null
                properties["price"] = trackedPrice
                properties["discountedPrice"] = discountedPrice
                properties["currency"] = trackedCurrency
                properties["supplierId"] = null
                properties["path"] = null
                tracker.client.track("productDetail", properties)
            }

            // The Adjust event is sent only when the token map exists. It uses the "product_view"
            // token, and each value goes in as both a callback and a partner parameter.
            val adjustAnalytics = AnalyticsManager.getInstance()
            if (FeatureFlags.isAdjustActive()) {
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                if (adjustAnalytics.adjustTokens != null) {
                    val adjustEvent = AdjustEvent(adjustAnalytics.adjustTokens["product_view"])
                    val adjustProductId = "" + AppUtils.getNumericId(IdWrapper(viewedProduct.getId()))
                    adjustEvent.addCallbackParameter("productId", adjustProductId)
                    adjustEvent.addPartnerParameter("productId", adjustProductId)
                    val shownPrice: Double? =
                        if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                    val adjustPrice = shownPrice.toString()
                    adjustEvent.addCallbackParameter("price", adjustPrice)
                    adjustEvent.addPartnerParameter("price", adjustPrice)
                    val adjustDiscountedPrice: String
                    if (hasCompareAtPrice) {
                        val discounted: Double? = viewedProduct.getPrice()
                        adjustDiscountedPrice = discounted.toString()
                    } else {
                        // With no compare-at price, the discounted price is sent as an empty
                        // string rather than omitted.
                        adjustDiscountedPrice = ""
                    }
                    adjustEvent.addCallbackParameter("discountedPrice", adjustDiscountedPrice)
                    adjustEvent.addPartnerParameter("discountedPrice", adjustDiscountedPrice)
                    val adjustCurrency = viewedProduct.getCurrencyCode()
                    adjustEvent.addCallbackParameter("currency", adjustCurrency)
                    adjustEvent.addPartnerParameter("currency", adjustCurrency)
                    Adjust.trackEvent(adjustEvent)
                }
            }

            AnalyticsManager.getInstance()
            // Logs a VIEW_ITEM commerce event carrying one universal object, which is keyed by the
            // numeric product id and follows the same price convention.
            if (FeatureFlags.isBranchActive()) {
                val hasCompareAtPrice: Boolean =
                    viewedProduct.getCompareAtPrice() != null && viewedProduct.getCompareAtPrice().toDouble() != 0.0
                val universalObject = BranchUniversalObject()
                universalObject.setTitle("PRODUCT VIEW")
                universalObject.setCanonicalIdentifier(AppUtils.getNumericId(IdWrapper(viewedProduct.getId())).toString())
                universalObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                universalObject.setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                val metadata = ContentMetadata()
                val branchProductId = AppUtils.getNumericId(IdWrapper(viewedProduct.getId())).toString()
                metadata.addCustomMetadata("productId", branchProductId)
                val shownPrice: Double? =
                    if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()
                val branchPrice = shownPrice.toString()
                metadata.addCustomMetadata("price", branchPrice)
                val discounted: Double? = viewedProduct.getPrice()
                val branchDiscountedPrice = if (hasCompareAtPrice) discounted.toString() else emptyText
                metadata.addCustomMetadata("discountedPrice", branchDiscountedPrice)
                val branchCurrency = viewedProduct.getCurrencyCode()
                metadata.addCustomMetadata("currency", branchCurrency)
                universalObject.setContentMetadata(metadata)
                (if (hasCompareAtPrice) viewedProduct.getCompareAtPrice() else viewedProduct.getPrice()).toDouble()
                CurrencyType.valueOf(viewedProduct.getCurrencyCode())
                val branchEvent = CommerceEvent(StandardEvent.VIEW_ITEM)
                Collections.addAll(branchEvent.contentItems, universalObject)
                branchEvent.setDescription("PRODUCT VIEW")
                branchEvent.logEvent(BelritoApplication.instance.getApplicationContext())
            }

            AnalyticsManager.getInstance()
            // Only non-null product values are added, since the map does not accept null values.
            // Note that af_content_id uses the full product id, not the numeric one.
            if (FeatureFlags.isAppsFlyerActive()) {
                val eventValues = HashMap<String, Any>()
                if (viewedProduct.getId() != null) {
                    eventValues["af_content_id"] = viewedProduct.getId()
                }
                if (viewedProduct.getTitle() != null) {
                    eventValues["af_content"] = viewedProduct.getTitle()
                }
                if (viewedProduct.getPrice() != null) {
                    eventValues["af_price"] = viewedProduct.getPrice()
                }
                if (viewedProduct.getCurrencyCode() != null) {
                    eventValues["af_currency"] = viewedProduct.getCurrencyCode()
                }
                if (viewedProduct.getProductType() != null) {
                    eventValues["af_content_type"] = viewedProduct.getProductType()
                }
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.getApplicationContext(), "af_content_view", eventValues)
            }

            val firebaseAnalytics = AnalyticsManager.getInstance()
            // Sends currency, price value and an item bundle built from the id, title, 1 and the
            // price value, under the name "view_item".
            if (FeatureFlags.isFirebaseActive()) {
                val bundle = Bundle()
                bundle.putString("currency", viewedProduct.getCurrencyCode())
                bundle.putDouble("value", viewedProduct.getPriceValue())
                bundle.putParcelable(
                    "items",
                    firebaseAnalytics.createItemBundle(viewedProduct.getId(), viewedProduct.getTitle(), 1, viewedProduct.getPriceValue())
                )
                firebaseAnalytics.firebase.a.zza("view_item", bundle)
            }
        }
    }

    /**
     * Pauses the pager players again before super.
     */
    override fun onStop() {
        if (imagePagerAdapter != null) {
            imagePagerAdapter!!.pausePlayers()
        }
        super.onStop()
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread, and the view update
     * assumes the event is posted from the main thread. Clearing the selection brings the
     * customizer row back when the product still qualifies.
     */
    @Subscribe
    fun onVariantDeselectEvent(event: VariantDeselectEvent) {
        selectedVariant = null
        if (FeatureFlags.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag") &&
            !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isAvailableForSale()) {
            customizeLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Also runs on the posting thread. It stores the variant and recomputes the instalment row
     * from the variant's price and currency. An unavailable variant hides the customizer row; an
     * available one shows it under the same product conditions as onCreate.
     */
    @Subscribe
    fun onVariantSelectEvent(event: VariantSelectEvent) {
        selectedVariant = event.variant
        setupInstalment(
            instalmentLayout, selectedVariant!!.getPriceValue(),
            selectedVariant!!.getCurrencyCode(), instalmentTitle, instalmentImage
        )
        if (!selectedVariant!!.isAvailableForSale()) {
            customizeLayout!!.visibility = View.GONE
        } else {
            if (FeatureFlags.isZakekeActive() && product!!.getTagsText().contains("zakeke-product-tag") &&
                !product!!.getTagsText().contains("zakeke-design-tag") && product!!.isAvailableForSale()) {
                customizeLayout!!.visibility = View.VISIBLE
            }
        }

        if (selectedVariant!!.getInventoryItem() != null) {
            val quantity = BelritoApplication.instance.getCartQuantities()[selectedVariant!!.getId()] as Int?
        }
    }

    /**
     * Always adds one unit of the product's first variant, whatever quantity or variant is shown,
     * then posts CartUpdatedEvent. Nothing happens when product is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddToCartEvent) {
        if (product != null) {
            BelritoApplication.instance.addToCart(
                product!!.getVariants()[0].getId(),
                1
            )
            EventBus.getDefault().post(CartUpdatedEvent())
        }
    }

    /**
     * Hides the indicator and nothing brings it back on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HidePagerIndicatorEvent) {
        pagerIndicator!!.visibility = View.GONE
    }

    /**
     * Opens fullscreen playback with the media and its position. The result returns through
     * activityLauncher's callback, which hands the position to the current page's player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoFullscreenEvent) {
        val intent: Intent = Intent(getContext(), VideoFullscreenActivity::class.java)
        intent.putExtra("media", event.media)
        intent.putExtra("media_position", event.position)
        activityLauncher!!.launch(intent)
    }
}
