/*
 * Shows a two-column product grid whose content, empty-state text and toolbar depend on the "from"
 * argument. Category-style sources load paged results through AppBootstrap, SEARCH requests
 * results from the host activity, RECENTLY_VIEWED reads the application's list, and FAVORITES is
 * refilled from Realm on each resume. onCreateView builds the views and then calls setupSortList
 * and loadContent, and each network request gets its callback from createResultListener. A sort
 * panel, an optional quick sort chip row and a countdown banner share the sortKey, page and cursor
 * state inherited from BaseListFragment. EventBus delivers search, reload, filter and
 * product-click events between onStart and onStop.
 */
package com.belrito.theme1.fragment

import app.callbacks4.RequestService
import app.callbacks4.ResponseCallback
import actions.SearchClickListener
import actions.SortTextClickListener
import actions.ViewClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorHandle
import baseres.IconRes
import baseres.IdRes
import baseres.LayoutRes
import app.callbacks.ClickDispatchListener
import com.appsflyer.AppsFlyerLib
import com.google.android.exoplayer2.ui.ListSearchClickListener
import com.belrito.BelritoApplication
import com.belrito.base.adapter.CommonSortListAdapter
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.util.FragmentFunction
import com.belrito.base.view.GridSpacingItemDecoration
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyCountdownTimer
import com.belrito.base.view.ShopneyProgressBar
import com.belrito.base.view.ShopneyQuickSortView
import com.belrito.theme1.adapter.Theme1ItemListAdapter
import app.checkout.AnalyticsManager
import app.checkout.AppConfig
import app.checkout.AppUtils
import common.QuickSortListener
import app.checkout.ResultListener
import common.SortSelectionListener
import effects.AnimationBuilder
import effects.Effect
import events.FilterEvent
import events.ReloadEvent
import filters.FilterParser
import app.listeners.FragmentCallbacks
import app.listeners.ViewBinder
import io.realm.Realm
import io.realm.RealmQuery
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import listeners.FilterSortListener
import listeners.ScrollListener
import listeners.ShopneyQuickSortListenerImpl
import listeners.StartBrowsingClickListener
import models.CartItem
import models.FeatureFlags
import models.FontStyle
import models.SortOption
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import product.ProductClickEvent
import app.listeners2.AppBootstrap
import search.SearchEvent
import org.greenrobot.eventbus.EventBus
import skeleton.SkeletonHelper
import skeleton.SkeletonScreen
import com.bumptech.glide.Glide
import themeres.ResourceDrawables
import themeres.ResourceIds
import themeres.ResourceLayouts
import themeres.ResourceStrings
import tracking.CustomerProperties
import tracking.EventLogger
import tracking.EventProperties

/**
 * Many fields are nulled in onDestroy, so every !! dereference in this class assumes the view has
 * been created and not yet destroyed.
 */
@FragmentFunction
open class Theme1CategoryFragment : BaseListFragment() {
    /**
     * Inflated layout that every findViewById in this class goes through, so it must be set before
     * setupSortList or loadContent runs.
     */
    @JvmField var rootView: View? = null
    /**
     * Backing list handed to Theme1ItemListAdapter; loadContent and onResume replace it with a new
     * list instead of clearing it.
     */
    @JvmField var items: ArrayList<CartItem>? = null
    /**
     * Copy of the "from" argument. The values compared against are SEARCH, FAVORITES,
     * RECENTLY_VIEWED, ALL_PRODUCT, CATEGORY, ALL_COLLECTION and SHOWCASE, and a null value makes
     * loadContent load nothing.
     */
    @JvmField var source: String? = null
    @JvmField var noProductLayout: LinearLayout? = null
    @JvmField var noProductParent: View? = null
    @JvmField var noProductImage: ImageView? = null
    @JvmField var noProductTitle: BelritoTextView? = null
    @JvmField var noProductInfo: BelritoTextView? = null
    @JvmField var noProductButton: BelritoTextView? = null
    /**
     * Label from the "menuName" argument, used in the empty-state text and in category analytics
     * when no stored category is found.
     */
    @JvmField var menuName: String? = null
    @JvmField var gridLayoutManager: GridLayoutManager? = null
    @JvmField var pastVisibleItems = 0
    @JvmField var visibleItemCount = 0
    @JvmField var totalItemCount = 0
    @JvmField var progressBar: ShopneyProgressBar? = null
    /**
     * Placeholder rows laid over the grid, shown by loadContent for the paged sources and for
     * search.
     */
    @JvmField var skeletonScreen: SkeletonScreen? = null
    /**
     * Bottom sort panel, shown and hidden together with searchAndSortView by showSortOptions and
     * hideSortOptions.
     */
    @JvmField var sortByListLayout: LinearLayout? = null
    @JvmField var rootLayout: LinearLayout? = null
    /**
     * Overlay that fades in behind the sort panel.
     */
    @JvmField var searchAndSortView: View? = null
    @JvmField var sortTextView: BelritoTextView? = null

    /**
     * Row of three quick sort chips. It is created only for sources that get the header, and added
     * to the layout only when there is no countdown, no filter is active and the setting enables
     * it.
     */
    @JvmField var quickSortView: ShopneyQuickSortView? = null

    /**
     * Set only when the quick sort row is attached; the sort panel's selection listener uses it to
     * keep the chip highlight matched to the chosen option.
     */
    @JvmField var quickSortListener: QuickSortListener? = null

    /**
     * Duration passed to each of the four animations in showSortOptions and hideSortOptions.
     */
    @JvmField var animationDuration = 750

    /**
     * While false, setupSortList reloads sortKey from the "sortKey" argument every time it runs.
     */
    @JvmField var sortChanged = false

    /**
     * Builds the views, logs analytics and starts loading, and needs non-null arguments because
     * they are read with !!. The header setup and setupSortList are gated by the same source test,
     * so sortTextView is always assigned before setupSortList dereferences it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(ResourceLayouts.fragment_category_theme1, container, false)
        source = arguments!!.getString("from")
        var countdownListener: FragmentCallbacks? = null
        // Only the RECENTLY_VIEWED source sends this tracking event, and only while the tracking
        // flag is on.
        if (!TextUtils.isEmpty(source) && "RECENTLY_VIEWED" == source) {
            if (FeatureFlags.isTrackingEnabled()) {
                // If building the payload throws, event becomes null, and that null is what gets
                // encoded and sent.
                val event: JSONObject? = try {
                    val created = EventLogger.createEvent("Recently-Viewed Viewed")
                    created.put("properties", EventLogger.toJson(EventProperties()))
                    created.put("customer_properties", EventLogger.toJson(CustomerProperties()))
                    created
                } catch (e: Exception) {
                    null
                }
                EventLogger.send(EventLogger.encode(event))
            }
        }
        // recyclerView is an inherited field that loadContent, resetAdapter's reload and onResume
        // also use.
        recyclerView = rootView!!.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val listSource = source
        // The header with search, sort and filter controls is set up for a null source and for
        // every source except SEARCH, FAVORITES and RECENTLY_VIEWED.
        if (listSource == null || listSource != "SEARCH" && listSource != "FAVORITES" && listSource != "RECENTLY_VIEWED") {
            recyclerView!!.requestLayout()
            rootLayout = rootView!!.findViewById<LinearLayout>(ResourceIds.rootLy)
            sortTextView = rootView!!.findViewById<BelritoTextView>(ResourceIds.sortTv)
            val searchTextView = rootView!!.findViewById<BelritoTextView>(ResourceIds.searchTv)
            sortTextView!!.setFontTypeFace(getActivityContext(), AppUtils.getTypeface(getActivityContext(), FontStyle.MEDIUM.toString()))
            searchTextView.setFontTypeFace(getActivityContext(), AppUtils.getTypeface(getActivityContext(), FontStyle.MEDIUM.toString()))
            searchTextView.setOnClickListener(
                ListSearchClickListener(
                    this, 5
                )
            )
            // The header container starts hidden; the countdown banner or the quick sort row is
            // added into it below.
            rootLayout!!.visibility = View.GONE
            filterButton = rootView!!.findViewById<BelritoTextView>(ResourceIds.filterTv)
            ViewBinder.bindTextView(FontStyle.MEDIUM, getActivityContext(), filterButton, getActivityContext())
            setupFilterButton(filterButton)

                // ALL_PRODUCT passes true as the first flag to createSortList; the other sources
                // pass false for both flags.
                val sortOptions = if ("ALL_PRODUCT" == source) {
                    createSortList(true, false)
                } else {
                    createSortList(false, false)
                }
                quickSortView = ShopneyQuickSortView(getActivityContext())
                quickSortView!!.sortList = sortOptions
                // The chips read sort options by index: 0 for best selling, 3 for low to high and
                // 1 for high to low. The list therefore needs at least four entries or these calls
                // throw, and the sort panel listener matches titles against the same indices.
                quickSortView!!.bestSellingText.text = sortOptions.get(0).title
                quickSortView!!.lowToHighText.text = sortOptions.get(3).title
                quickSortView!!.highToLowText.text = sortOptions.get(1).title
                // Best selling starts out selected, with the orange background.
                quickSortView!!.selectedView = quickSortView!!.bestSelling
                quickSortView!!.bestSelling.setBackground(
                    ContextCompat.getDrawable(
                        quickSortView!!.getContext(), IconRes.rounded_quick_sort_bg2_orange
                    )
                )
                // A countdown for this category takes the place of the quick sort row, so only one
                // of the two is ever added here.
                if (AppUtils.hasCountdown(categoryId)) {
                    val layout = rootLayout
                    val inflater = getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(LayoutRes.countdown_category_layout, null)
                    val countdown = view.findViewById<View>(IdRes.countdownTimer) as ShopneyCountdownTimer

                    countdown.setType(2)

                    // Without an end date the timer is neither coloured nor started, but the
                    // banner is still sized and added.
                    if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).endDate != null) {
                        // The divider is hidden and a FragmentCallbacks listener is created for
                        // the banner only when hideWhenFinished is true. In every other case the
                        // timer receives a null listener.
                        if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).hideWhenFinished != null) {
                            if (AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).hideWhenFinished) {
                                countdown.setHideWhenFinished(AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).hideWhenFinished)
                                view.findViewById<View>(IdRes.countdownTimer_divider).visibility = View.GONE
                                countdownListener = FragmentCallbacks(view)
                            }
                        }
                        countdown.setTextColor(AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).textColor)
                        countdown.setCountdownTimerListener(countdownListener)
                        countdown.start(AppUtils.findCountdown(BelritoApplication.instance.countdowns, categoryId).endDate)
                    }
                    // The timer width is two thirds of the screen width with integer division: a
                    // 1080 px screen gives 720 px.
                    val width = AppUtils.getScreenWidth(getActivityContext()) * 2 / 3
                    val params = countdown.layoutParams
                    params.width = width
                    countdown.layoutParams = params
                    layout!!.addView(view)
                } else {
                    // Quick sort is attached only when no filter is active and the stored settings
                    // enable it, and only then is quickSortListener set.
                    if (!isFilterActive() && AppConfig.getSettings(Realm.V()).isQuickSortEnabled()) {
                        rootLayout!!.addView(quickSortView)
                        val listenerImpl = ShopneyQuickSortListenerImpl(this)
                        quickSortListener = listenerImpl
                        quickSortView!!.setQuickSortListener(listenerImpl)
                    }
                }

        }
        menuName = arguments!!.getString("menuName")

        progressBar = rootView!!.findViewById<ShopneyProgressBar>(ResourceIds.progressBar)

        sortByListLayout = rootView!!.findViewById<LinearLayout>(ResourceIds.sortByListLy)
        val title = rootView!!.findViewById<BelritoTextView>(ResourceIds.sortListTitleTv)
        ViewBinder.bindTextView(FontStyle.MEDIUM, context, title, context)
        searchAndSortView = rootView!!.findViewById<View>(ResourceIds.search_and_sort_alpha_view)

        // A fresh list that is shared with the adapter created below.
        items = ArrayList()
        // The spacing is computed from 0 dp, so the grid decoration receives zero spacing.
        val spacing = AppUtils.dpToPx(getActivityContext(), 0)
        gridLayoutManager = GridLayoutManager(getActivityContext(), 2)
        recyclerView!!.layoutManager = gridLayoutManager
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        // The adapter and recycler must exist before setupSortList and loadContent run, because
        // loadContent attaches skeleton placeholders and product lists to them.
        listAdapter = Theme1ItemListAdapter(getActivityContext(), items, source)
        recyclerView!!.adapter = listAdapter
        // Scroll events go to a ScrollListener that holds this fragment.
        recyclerView!!.addOnScrollListener(ScrollListener(this))
        setupSortList()

        noProductLayout = rootView!!.findViewById<LinearLayout>(ResourceIds.noProductLayout)
        noProductParent = rootView!!.findViewById<View>(ResourceIds.no_product_parent_ly)
        noProductImage = rootView!!.findViewById<ImageView>(ResourceIds.noProductIv)
        noProductTitle = rootView!!.findViewById<BelritoTextView>(ResourceIds.noProductTv)
        noProductInfo = rootView!!.findViewById<BelritoTextView>(ResourceIds.noProductInfoTv)
        noProductButton = rootView!!.findViewById<BelritoTextView>(ResourceIds.noProductBtn)
        ViewBinder.bindTextView(FontStyle.MEDIUM, getActivityContext(), noProductTitle, getActivityContext())
        ViewBinder.bindTextView(FontStyle.DEFAULT, getActivityContext(), noProductInfo, getActivityContext())
        ViewBinder.bindTextViewWithSpacing(FontStyle.MEDIUM, getActivityContext(), noProductButton, getActivityContext(), 0.125f)
        AppUtils.tintBackground(noProductButton, AppUtils.getThemeColor())
        noProductButton!!.setTextColor(AppUtils.getThemeTextColor())
        noProductButton!!.setOnClickListener(
            StartBrowsingClickListener(
                this
            )
        )
        // The generic placeholder image is loaded first; FAVORITES, RECENTLY_VIEWED and SEARCH
        // then load their own image over it.
        Glide.with(getActivityContext()).load(ResourceDrawables.no_product_place_holder)
            .into(noProductImage)
        // Empty-state content is chosen per source. Favorites and recently viewed keep the
        // start-browsing button, while SEARCH, ALL_PRODUCT, CATEGORY and ALL_COLLECTION hide it.
        // SHOWCASE and any other value keep the layout defaults.
        if (source == "FAVORITES") {
            Glide.with(getActivityContext()).load(ResourceDrawables.no_favourite_place_holder)
                .into(noProductImage)
            noProductTitle!!.setText(getString(ResourceStrings.empty_page_title_favorites).uppercase(Locale.getDefault()))
            noProductInfo!!.setText(getString(ResourceStrings.empty_page_message_favorites))
            noProductButton!!.setText(
                getString(ResourceStrings.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
            )
        } else if (source == "RECENTLY_VIEWED") {
            noProductTitle!!.setText(getString(ResourceStrings.empty_page_title_recently_viewed).uppercase(Locale.getDefault()))
            noProductInfo!!.setText(getString(ResourceStrings.empty_page_message_recently_viewed))
            Glide.with(getActivityContext()).load(ResourceDrawables.no_recently_place_holder)
                .into(noProductImage)
            noProductButton!!.setText(
                getString(ResourceStrings.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
            )
        } else if (source == "SEARCH") {
            noProductTitle!!.setText(getString(ResourceStrings.empty_page_title_search_no_result).uppercase(Locale.getDefault()))
            noProductInfo!!.setText(getString(ResourceStrings.empty_page_message_search))
            noProductButton!!.visibility = View.GONE
            Glide.with(getActivityContext()).load(ResourceDrawables.no_search_icon).into(noProductImage)
        } else if (source == "ALL_PRODUCT") {
            noProductButton!!.visibility = View.GONE
        } else if (source == "CATEGORY" || source == "ALL_COLLECTION") {
            // The placeholder token in the message is replaced by the upper-cased menu name.
            // Without a name, the stored category title is used if the category is found and its
            // title is not empty; otherwise the message stays as the layout set it.
            if (menuName != null) {
                noProductInfo!!.text =
                    getString(ResourceStrings.empty_page_message_no_items_in).replace("\u00A3#$", menuName!!.uppercase(Locale.getDefault()))
            } else {
                if (!TextUtils.isEmpty(categoryId) && AppConfig.findCategory(
                        Realm.V(),
                        categoryId
                    ) != null && !TextUtils.isEmpty(
                        AppConfig.findCategory(
                            Realm.V(),
                            categoryId
                        ).getTitle()
                    )
                ) {
                    noProductInfo!!.text = getString(ResourceStrings.empty_page_message_no_items_in)
                        .replace("\u00A3#$", AppConfig.findCategory(Realm.V(), categoryId).getTitle().uppercase(Locale.getDefault()))
                }
            }
            noProductButton!!.visibility = View.GONE
        }
        // Loading starts only after the adapter, the skeleton target and the empty-state views
        // exist.
        loadContent()
        val analyticsManager = AnalyticsManager.getInstance()
        val currentActivity = activity
        // SEARCH logs no screen here. Recently viewed also logs a list view, favorites logs its
        // list view further down, and every other source logs the product list screen.
        if (source != null) {
            when (source) {
                "SEARCH" -> {
                }

                "RECENTLY_VIEWED" -> {
                    analyticsManager.logScreen(
                        currentActivity,
                        AnalyticsManager.ListType.RECENTLY_LIST.toString()
                    )
                    AnalyticsManager.getInstance().logListViewed(AnalyticsManager.ListType.RECENTLY_LIST.toString(), null)
                }

                "FAVORITES" -> analyticsManager.logScreen(
                    currentActivity,
                    AnalyticsManager.ListType.FAVORITES_LIST.toString()
                )

                else -> analyticsManager.logScreen(currentActivity, AnalyticsManager.ListType.PRODUCT_LIST.toString())
            }
        }
        // Category analytics runs for any source except FAVORITES and RECENTLY_VIEWED, SEARCH
        // included, as long as a category id is set.
        if (source != null && "FAVORITES" != source && "RECENTLY_VIEWED" != source && !TextUtils.isEmpty(categoryId)) {
            val id = categoryId
            val name = menuName
            val category = AppConfig.findCategory(Realm.V(), id)
            // There are two logging cases. With no stored category but a menu name, the raw id and
            // the name are logged. With a stored category, its title and toCategoryId of its raw
            // id are logged.
            if (category == null && !TextUtils.isEmpty(name)) {
                AnalyticsManager.getInstance().logCategoryName(name)
                AnalyticsManager.getInstance().logCategoryViewed(id)
                AnalyticsManager.getInstance().logCategoryOpened(id)
                AnalyticsManager.getInstance().trackCategory(id)
                EventLogger.logCategory(id, name)
            } else {
                if (category == null) {
                    // With neither a stored category nor a name, onCreateView returns here, and
                    // the AppsFlyer event below is skipped.
                    return rootView
                }
                AnalyticsManager.getInstance().logCategoryName(category.getTitle())
                EventLogger.logCategory(AppUtils.toCategoryId(category.getRawId()), category.getTitle())
                AnalyticsManager.getInstance().logCategoryViewed(AppUtils.toCategoryId(category.getRawId()))
                AnalyticsManager.getInstance().logCategoryOpened(AppUtils.toCategoryId(category.getRawId()))
                AnalyticsManager.getInstance().trackCategory(AppUtils.toCategoryId(category.getRawId()))
            }
            // af_content prefers the stored category title and falls back to the menu name, while
            // af_content_id is the id as passed in. For example, an id with no stored category and
            // the menu name "Shoes" sends af_content "Shoes".
            if (FeatureFlags.isAppsFlyerEnabled()) {
                val eventValues = HashMap<String, Any>()
                if (!TextUtils.isEmpty(id) && AppConfig.findCategory(Realm.V(), id) != null) {
                    eventValues["af_content"] = AppConfig.findCategory(Realm.V(), id).getTitle()
                } else if (!TextUtils.isEmpty(name)) {
                    eventValues["af_content"] = name!!
                }
                if (!TextUtils.isEmpty(id)) {
                    eventValues["af_content_id"] = id!!
                }
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, "af_list_view", eventValues)
            }
        } else if (source == "FAVORITES") {
            // A favorites source never enters the branch above, so its list-view log happens here.
            AnalyticsManager.getInstance().logListViewed(AnalyticsManager.ListType.FAVORITES_LIST.toString(), null)
        }
        return rootView
    }

    /**
     * Drops view and adapter references, detaching the recycler's adapter before the recycler
     * reference is cleared. menuId and sortKey, inherited from BaseListFragment, are cleared too,
     * so any later use of these fields with !! throws.
     */
    override fun onDestroy() {
        if (listAdapter != null) {
            listAdapter = null
        }
        if (recyclerView != null) {
            recyclerView!!.adapter = null
            recyclerView = null
        }
        skeletonScreen = null
        progressBar = null
        rootView = null
        noProductLayout = null
        noProductButton = null
        noProductTitle = null
        noProductImage = null
        menuId = null
        noProductInfo = null
        gridLayoutManager = null
        rootLayout = null
        searchAndSortView = null
        sortKey = null
        sortTextView = null
        quickSortListener = null
        quickSortView = null
        super.onDestroy()
    }

    /**
     * Rewrites the search empty state. The query is HTML-escaped and wrapped in bold quotes before
     * it replaces the quoted placeholder token, so characters in the query display as text when
     * Html.fromHtml parses the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SearchEvent) {
        // A non-empty query turns the button into a search action for that query. An empty query
        // hides the button and restores the default search message.
        if (!TextUtils.isEmpty(event.query)) {
            var suggestedText: String = getString(ResourceStrings.search_no_result_text_suggestion)
                .replace("\"\u00A3#$\"", StringBuilder().append("<b>\"").append(TextUtils.htmlEncode(event.query)).append("\"</b>").toString())
            noProductInfo!!.text = Html.fromHtml(suggestedText)
            noProductButton!!.setOnClickListener(
                SearchClickListener(
                    event, 3
                )
            )
            noProductButton!!.isAllCaps = false
            // The button text uses the raw query, since it is set as plain text and not parsed as
            // HTML.
            suggestedText =
                getString(ResourceStrings.search_filter_search_button).uppercase(Locale.getDefault())
                    .replace("\u00A3#$", event.query)
            noProductButton!!.text = suggestedText
            noProductButton!!.visibility = View.VISIBLE
        } else {
            noProductButton!!.visibility = View.GONE
            noProductInfo!!.setOnClickListener(null)
            noProductInfo!!.text = getString(ResourceStrings.empty_page_message_search)
        }
    }

    /**
     * Runs on every return to the screen, so favorites are rebuilt from Realm each time and
     * reflect changes made elsewhere. A new adapter is attached because the list object is
     * replaced.
     */
    override fun onResume() {
        super.onResume()
        if (source != null && "FAVORITES" == source) {
            items = ArrayList()
            items!!.addAll(AppConfig.getFavorites(Realm.V()))
            listAdapter = Theme1ItemListAdapter(
                getActivityContext(), items, source
            )
            recyclerView!!.adapter = listAdapter
            // Zero favorites shows the empty layout; any favorite hides it.
            if (items!!.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                noProductLayout!!.visibility = View.VISIBLE
            }
        }
        // The quick sort row is shown again when there is no countdown, the row exists and the
        // setting is on. The filter check further down can hide it again.
        if (!AppUtils.hasCountdown(categoryId) && quickSortView != null && AppConfig.getSettings(Realm.V()).isQuickSortEnabled()) {
            quickSortView!!.visibility = View.VISIBLE
        }
        // For search with filters or the new search enabled, empty results show the filter message
        // with a top margin. The empty layout is forced visible only when a filter is active, and
        // with new search a non-empty adapter product list hides it even when filteredProducts is
        // empty.
        if ((FeatureFlags.isFilterEnabled() || FeatureFlags.isNewSearchEnabled()) && "SEARCH" == source) {
            val filtered = filteredProducts
            if (filtered != null && filtered.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                if (isFilterActive()) {
                    noProductLayout!!.visibility = View.VISIBLE
                }
                if (FeatureFlags.isNewSearchEnabled()) {
                    val currentAdapter = listAdapter
                    if (currentAdapter != null && (currentAdapter as Theme1ItemListAdapter).productList != null && currentAdapter.productList.size > 0) {
                        noProductLayout!!.visibility = View.GONE
                    } else if (isFilterActive()) {
                        noProductLayout!!.visibility = View.VISIBLE
                    }
                }
                noProductTitle!!.text = getString(ResourceStrings.empty_page_title_search_no_result).uppercase(Locale.getDefault())
                noProductInfo!!.text = getString(ResourceStrings.empty_page_message_filter)
                // The 50 dp top margin moves the empty message down.
                val params: ViewGroup.MarginLayoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.setMargins(0, AppUtils.dpToPx(getActivityContext(), 50), 0, 0)
                noProductParent!!.layoutParams = params
                noProductLayout!!.setOnClickListener(null)
            }
        }
        // With the filter flag off, a category set and a filter active, the quick sort row is
        // hidden and the method returns, so the visibility check below does not undo it.
        if (!FeatureFlags.isFilterEnabled() && categoryId != null && isFilterActive()) {
            val layout = quickSortView
            if (layout != null) {
                layout.visibility = View.GONE
                return
            }
        }
        if (!AppUtils.hasCountdown(categoryId) && quickSortView != null && AppConfig.getSettings(Realm.V()).isQuickSortEnabled()) {
            quickSortView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Unregistering first keeps a repeated onStart from registering twice, which EventBus rejects
     * with an exception; unregistering an object that is not registered only logs a warning.
     */
    override fun onStart() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    /**
     * Events stop arriving once the fragment is no longer started.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The host activity must implement RequestService or the cast throws. The request uses the
     * inherited page, cursor and sortKey.
     */
    fun requestSearchResults() {
        progressBar!!.visibility = View.VISIBLE
        (activity as RequestService).request(page, cursor, sortKey, createResultListener())
    }

    /**
     * Open so subclasses can supply another listener; every request path in this class takes its
     * callback from here.
     */
    open fun createResultListener(): ResultListener {
        return ResponseCallback(this, 3)
    }

    /**
     * Builds the sort panel only for sources that get the header. SEARCH, RECENTLY_VIEWED and
     * FAVORITES leave sortListAdapter as it is, so a later FilterEvent can build it for them.
     */
    fun setupSortList() {
        if (source != null && ("SEARCH" == source || "RECENTLY_VIEWED" == source || "FAVORITES" == source)) {

        } else {
            sortByListLayout = rootView!!.findViewById<LinearLayout>(ResourceIds.sortByListLy)
            searchAndSortView = rootView!!.findViewById<View>(ResourceIds.search_and_sort_alpha_view)
            // sortKey comes from the arguments unless sortChanged is set. When neither gives a
            // value, the first option of the list becomes the default.
            if (!sortChanged) {
                sortKey = arguments!!.getSerializable("sortKey") as SortOption?
            }
            val list = if ("ALL_PRODUCT" == source) {
                createSortList(true, false)
            } else {
                createSortList(false, false)
            }
            if (sortKey == null) {
                sortKey = list[0]
            }
            // Selecting an option first updates the quick sort chips to match, then stores the
            // option as sortKey and reloads.
            sortListAdapter = CommonSortListAdapter(
                getActivityContext(),
                source,
                sortKey,
                list,
                SortSelectionListener { sortOption ->
                    val listener = quickSortListener
                    // The chip row is reached through the listener's fragment. An option matches a
                    // chip by comparing its title with sortList indices 0, 3 and 1, and any other
                    // option matches no chip.
                    if (listener != null) {
                        val sortView = (listener as ShopneyQuickSortListenerImpl).fragment.quickSortView!!
                        val selectedSortView = if (sortOption.title == sortView.sortList[0].title) sortView.bestSelling
                        else if (sortOption.title == sortView.sortList[3].title) sortView.lowToHigh
                        else if (sortOption.title == sortView.sortList[1].title) sortView.highToLow
                        else null

                        // For a matching option, each chip in sortViews is checked. The matching
                        // chip gets its colour unless it is already selected, and every other chip
                        // gets the neutral background. For example, picking the option titled like
                        // sortList[3] colours lowToHigh red and resets bestSelling and highToLow.
                        if (selectedSortView != null) {
                            val sortViewListener = sortView.quickSortListener
                            if (sortViewListener != null) {
                                (sortViewListener as ShopneyQuickSortListenerImpl).onSortChanged(false)
                            }

                            for (view in sortView.sortViews) {
                                if (view.id == selectedSortView.id) {
                                    val current = sortView.selectedView
                                    // A chip that is already selected is skipped, so its
                                    // background is left as it is.
                                    if (current != null && current.id == view.id) {
                                        continue
                                    }
                                    val id = selectedSortView.id
                                    if (id == sortView.bestSelling.id)
                                        view.setBackground(
                                            ContextCompat.getDrawable(
                                                sortView.getContext(), IconRes.rounded_quick_sort_bg2_orange
                                            )
                                        )
                                    else if (id == sortView.lowToHigh.id)
                                        view.setBackground(
                                            ContextCompat.getDrawable(
                                                sortView.getContext(),
                                                IconRes.rounded_quick_sort_bg2_red
                                            )
                                        )
                                    else if (id == sortView.highToLow.id)
                                        view.setBackground(
                                            ContextCompat.getDrawable(
                                                sortView.getContext(),
                                                IconRes.rounded_quick_sort_bg2_blue
                                            )
                                        )
                                    sortView.selectedView = selectedSortView
                                    continue
                                }
                                view.background = ContextCompat.getDrawable(
                                    sortView.getContext(), IconRes.rounded_quick_sort_bg1
                                )
                            }
                        } else {
                            // No chip matches, so every chip is reset and the selection is
                            // cleared.
                            val iterator = sortView.sortViews.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().background = ContextCompat.getDrawable(
                                    sortView.getContext(), IconRes.rounded_quick_sort_bg1
                                )
                                sortView.selectedView = null
                            }
                        }
                        (quickSortListener as ShopneyQuickSortListenerImpl).onSortChanged(false)
                    }

                    sortKey = sortOption
                    // With a filter active, the page restarts at 0 under the new search and at 1
                    // otherwise, and the filtered request is sent again. Without a filter, the
                    // list reloads from the start through resetAdapter.
                    if (isFilterActive()) {
                        page = if (FeatureFlags.isNewSearchEnabled()) {
                            0
                        } else {
                            1
                        }
                        applyFilters(progressBar, true, sortKey, quickSortListener)
                    } else {
                        resetAdapter()
                    }

                    // The panel closes after the reload has been started.
                    hideSortOptions()
                }
            )
            // The panel's recycler shows the options as a vertical list.
            val sortRecycler = rootView!!.findViewById<RecyclerView>(ResourceIds.sortRv)
            sortRecycler.layoutManager = LinearLayoutManager(getActivityContext())
            sortRecycler.adapter = sortListAdapter
            // Clicks on the panel and on the sort label go to listeners that hold this fragment.
            sortByListLayout!!.setOnClickListener(ViewClickListener(this, 3))
            sortTextView!!.setOnClickListener(SortTextClickListener(this, 3))
        }
    }

    /**
     * Rebuilds the sort panel first, then reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadEvent) {
        setupSortList()
        resetAdapter()
    }

    /**
     * Clears the cursor and resets page to 0 before loadContent, so paging starts over; the new
     * adapter receives the current items list.
     */
    fun resetAdapter() {
        listAdapter = Theme1ItemListAdapter(getActivityContext(), items, source)
        cursor = null
        page = 0
        loadContent()
    }

    /**
     * Sends the category request with the current filters; the context must be an Activity.
     */
    fun loadFilteredProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppBootstrap.filterProducts(getActivityContext() as Activity, cursor, categoryId, createResultListener(),
            sortKey, null, filters)
    }

    /**
     * Sends the request without a category; loadContent uses it when categoryId is empty.
     */
    fun loadProducts() {
        progressBar!!.visibility = View.VISIBLE
        AppBootstrap.searchProducts(getActivityContext() as Activity, cursor, sortKey, createResultListener(), null)
    }

    /**
     * Chooses how to load by source. A null source or FAVORITES loads nothing here, because
     * favorites are filled in onResume.
     */
    fun loadContent() {
        if (source != null) {
            items = ArrayList()
            // Paged sources refresh menuId and menuName from the arguments and show a skeleton
            // first. A non-empty categoryId chooses the filtered category request; otherwise the
            // uncategorised request is sent.
            if ("ALL_PRODUCT" == source || "CATEGORY" == source || "SHOWCASE" == source
                || "ALL_COLLECTION" == source
            ) {
                menuId = arguments!!.getString("menuId")
                menuName = arguments!!.getString("menuName")
                if (recyclerView != null) {
                    val skeletonBuilder = SkeletonHelper.Builder(recyclerView!!)
                    skeletonBuilder.adapter = listAdapter
                    skeletonBuilder.itemLayout = ResourceLayouts.item_skeleton_news
                    skeletonScreen = skeletonBuilder.show()
                }
                if (!TextUtils.isEmpty(categoryId)) {
                    loadFilteredProducts()
                } else {
                    loadProducts()
                }
            } else if ("SEARCH" == source) {
                if (recyclerView != null) {
                    val skeletonBuilder = SkeletonHelper.Builder(recyclerView!!)
                    skeletonBuilder.adapter = listAdapter
                    skeletonBuilder.itemLayout = ResourceLayouts.item_skeleton_news
                    skeletonScreen = skeletonBuilder.show()
                }
                requestSearchResults()
            } else if ("RECENTLY_VIEWED" == source) {
                // Recently viewed items come straight from the application with no request, so the
                // empty layout is decided here: fewer than one item shows it.
                items = BelritoApplication.instance.getRecentlyViewed()
                (listAdapter as Theme1ItemListAdapter).productList = items
                listAdapter?.notifyDataSetChanged()
                if (items!!.size < 1) {
                    noProductLayout!!.visibility = View.VISIBLE
                } else {
                    noProductLayout!!.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Builds the sort panel on first use, then toggles it. CATEGORY and SEARCH use createSortList
     * with different second flags and make the first option the sort key. FILTER parses options
     * from the event's JSON and keeps the current sortKey, and any other value leaves the list
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterEvent) {
        val jsonFilterData = event.filterData
        val isFromFilterScreen = event.source
        var sortList: ArrayList<SortOption>? = null
        if (sortListAdapter == null) {
            val list: RecyclerView
            if (isFromFilterScreen == "CATEGORY") {
                sortList = createSortList(false, false)
                sortKey = sortList!![0]
            } else if (isFromFilterScreen == "SEARCH") {
                sortList = createSortList(false, true)
                sortKey = sortList!![0]
            } else if (isFromFilterScreen == "FILTER") {
                sortList = FilterParser.parseSortOptions(jsonFilterData)
            }
            // The panel's recycler is looked up through rootView, so this handler needs the view
            // to exist.
            list = rootView!!.findViewById<RecyclerView>(ResourceIds.sortRv)
            list.layoutManager = LinearLayoutManager(getActivityContext())
            sortListAdapter =
                CommonSortListAdapter(
                    getActivityContext(),
                    isFromFilterScreen,
                    sortKey,
                    sortList,
                    FilterSortListener(this)
                )
            list.adapter = sortListAdapter
            // Later taps on the panel go to a ClickDispatchListener that holds this fragment.
            sortByListLayout!!.setOnClickListener(ClickDispatchListener(this, 1))
        }
        // Each event toggles the panel: if it is visible it is hidden, and in any other state it
        // is shown.
        if (sortByListLayout!!.visibility == View.VISIBLE) {
            hideSortOptions()
        } else {
            showSortOptions()
        }
    }

    /**
     * The overlay and the panel are made visible before their enter animations play.
     */
    fun showSortOptions() {
        searchAndSortView!!.visibility = View.VISIBLE
        AnimationBuilder
            .with(Effect.FadeIn)
            .apply { duration = animationDuration }
            .playOn(searchAndSortView)
        sortByListLayout!!.visibility = View.VISIBLE
        AnimationBuilder
            .with(Effect.SlideInUp)
            .apply { duration = animationDuration }
            .playOn(sortByListLayout)
    }

    /**
     * Each view is set to GONE only in onAnimationEnd, so it stays visible while it fades or
     * slides out; a cancelled animation leaves it visible.
     */
    fun hideSortOptions() {
        AnimationBuilder
            .with(Effect.FadeOut)
            .apply { duration = animationDuration }
            .apply {
                listeners.add(object : AnimatorHandle.AnimatorListener {
                    override fun onAnimationEnd(animator: AnimatorHandle) {
                        searchAndSortView!!.visibility = View.GONE
                    }
                    override fun onAnimationStart(animator: AnimatorHandle) { }
                    override fun onAnimationCancel(animator: AnimatorHandle) { }
                })
            }
            .playOn(searchAndSortView)
        AnimationBuilder
            .with(Effect.SlideOutDown)
            .apply { duration = animationDuration }
            .apply {
                listeners.add(object : AnimatorHandle.AnimatorListener {
                    override fun onAnimationEnd(animator: AnimatorHandle) {
                        sortByListLayout!!.visibility = View.GONE
                    }
                    override fun onAnimationStart(animator: AnimatorHandle) { }
                    override fun onAnimationCancel(animator: AnimatorHandle) { }
                })
            }
            .playOn(sortByListLayout)
    }

    /**
     * Opens product detail for a CartItem read through a RealmQuery; none of the event's fields
     * are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductClickEvent) {
        val currentAdapter = listAdapter
        if (currentAdapter != null) {
            currentAdapter.itemCount
        }

        val realm = Realm.V()
        realm.g()
        val model =
            RealmQuery(realm, CartItem::class.java).c().i.a(true, null) as CartItem

        val productId = model.getProductId()

        // AppUtils.getActivityClass resolves the target class for "productDetail", and the
        // position extra is always 0.
        val productIntent = Intent(getActivityContext(), AppUtils.getActivityClass("productDetail", true))
        productIntent.putExtra("productId", productId)
        productIntent.putExtra("position", 0)
        getActivityContext().startActivity(productIntent)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
