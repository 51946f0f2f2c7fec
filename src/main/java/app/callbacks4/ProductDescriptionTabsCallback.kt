/*
 * Builds the product detail tab rows once a boolean callback finishes. On failure it only loads
 * the description into the given web view and container. On success it reads the product detail
 * config from a Realm instance and collects TabItem entries into one list: an optional description
 * tab, one tab per configured product info entry, and pages named by product tags. It then
 * inflates one row per tab that has both a title and content and adds it to the container. Each
 * row forwards taps to TabClickListener or TabLinkClickListener with the tab's title, content and
 * type.
 */
package app.callbacks4

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import app.checkout.AppConfig
import app.checkout.AppUtils
import app.checkout.BooleanCallback
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.view.BelritoTextView
import io.realm.Realm
import model.CartItem
import model.FontStyle
import model.TabItem
import res.IdRes
import res.LayoutRes
import res.StringRes

class ProductDescriptionTabsCallback(
    private val activity: BaseProductDetailActivity,
    private val product: CartItem,
    private val webView: WebView,
    private val container: ViewGroup
) : BooleanCallback {
    /**
     * The success flag picks the path: true builds tabs from the config, false falls through to
     * the plain description load at the end.
     */
    override fun onFinished(success: Boolean) {
        if (success) {
            val tabList = java.util.ArrayList<TabItem>()
            // This Realm instance serves every theme settings lookup during tab building and is
            // closed just before the success path returns.
            val realm = Realm.getDefaultInstance()
            val shopFeatureConfig = AppConfig.getThemeSettings(realm).getProductDetailConfig()
            // With no config, or with the description tab hidden, the description is rendered
            // straight into the page web view instead of becoming a tab.
            if (shopFeatureConfig == null || shopFeatureConfig.getTabSettings()!!.isDescriptionTabHidden()) {
                activity.loadDescription(product, webView, container)
            } else {
                // A description tab is created only for a non-empty HTML description, so an empty
                // description leaves no tab at index 0; tag positions are shifted below to account
                // for this.
                if (!TextUtils.isEmpty(product.getHtmlDescription())) {
                    val tab = TabItem()
                    // The title is either fully uppercased or passed through
                    // AppUtils.toCapitalize, depending on the tab settings.
                    if (shopFeatureConfig.getTabSettings() != null && shopFeatureConfig.getTabSettings()!!.isUpperCaseTitle()) {
                        tab.setTitle(activity.getString(StringRes.product_detail_tab_description).uppercase())
                    } else {
                        tab.setTitle(AppUtils.toCapitalize(activity.getString(StringRes.product_detail_tab_description)))
                    }
                    tab.setContent(product.getHtmlDescription())
                    tabList.add(tab)
                }
            }
            // Without a config the list stays empty, so no rows are added and only the Realm is
            // closed.
            if (shopFeatureConfig != null) {
                var tab: TabItem
                // Each product info entry adds one tab, in list order after any description tab.
                // Content comes from the "link" value with type "url"; if that is empty, it comes
                // from "description" and the type is cleared.
                for (productInfo in shopFeatureConfig.getProductInfoList()!!) {
                    tab = TabItem()
                    tab.setTitle(activity.getProductInfoValue(product, productInfo, "title"))
                    tab.setContent(activity.getProductInfoValue(product, productInfo, "link"))
                    tab.type = "url"
                    if (TextUtils.isEmpty(tab.getContent())) {
                        tab.setContent(activity.getProductInfoValue(product, productInfo, "description"))
                        tab.type = ""
                    }
                    // For METAFIELD entries the type is overwritten, even if it was "url", with
                    // the first product metafield whose namespace and key match and whose value is
                    // non-null. If namespace or key is empty, or nothing matches, the type becomes
                    // an empty string. Example: namespace "custom", key "size", and a matching
                    // metafield value "M" give the type "M".
                    if ("METAFIELD".equals(productInfo.getType())) {
                        val namespace = productInfo.getMetafield()!!.getNamespace()
                        val key = productInfo.getMetafield()!!.getKey()
                        var metafieldValue = ""
                        if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
                            for (metafield in product.getMetafields()) {
                                if (namespace == metafield.getNamespace()
                                    && key == metafield.getKey()
                                    && metafield.getValue() != null
                                ) {
                                    metafieldValue = metafield.getValue().toString()
                                    break
                                }
                            }
                        }
                        tab.type = metafieldValue
                    }
                    tabList.add(tab)
                }
                if (shopFeatureConfig.getTabSettings()!!.isTagTabsEnabled()) {
                    // Tags of the form "__tab<position>:<page id>" put that page into the tab list
                    for (tag in product.getTags()) {
                        if (tag.contains("__tab") && tag.contains(":")) {
                            // Example: "__tab2:abc" gives page id "abc" and position 2. A tag
                            // without a numeric position ("__tab:abc") appends its page, and text
                            // after a second colon is dropped.
                            val id = tag.split(":")[1]
                            var position = tag.split(":")[0].replace("__tab", "").toIntOrNull() ?: Int.MAX_VALUE
                            // Tag positions count as if a description tab sat at index 0, so they
                            // shift down by one when that tab is absent. Example: "__tab2:abc"
                            // with the description hidden gives position 1. Position 0 stays 0,
                            // and Int.MAX_VALUE still appends.
                            if (shopFeatureConfig.getTabSettings()!!.isDescriptionTabHidden() || TextUtils.isEmpty(
                                    product.getHtmlDescription()
                                )
                            ) {
                                if (position > 0) {
                                    position -= 1
                                }
                            }
                            // A tag whose page id is not found adds nothing. Otherwise the page
                            // body HTML is the content, falling back to the page link with type
                            // "url".
                            val page = AppConfig.getPageById(id)
                            tab = TabItem()
                            if (page != null) {
                                tab.setTitle(page.getTitle())
                                tab.setContent(page.getBodyHtml())
                                if (TextUtils.isEmpty(tab.getContent())) {
                                    tab.setContent(page.getLink())
                                    tab.type = "url"
                                }
                                // A tag tab replaces the tab already at its position rather than
                                // inserting. Example: with [Description, Info A, Info B],
                                // "__tab1:abc" replaces Info A; "__tab9:abc" is appended.
                                if (tabList.size > position) {
                                    tabList[position] = tab
                                } else {
                                    tabList.add(tab)
                                }
                            }
                        }
                    }
                }
                // Rows are added to the container in list order. Tabs missing either a title or
                // content produce no row.
                for (tab in tabList) {
                    if (!TextUtils.isEmpty(tab.getTitle()) && !TextUtils.isEmpty(tab.getContent())) {
                        var descTabPresent = false
                        // Only under theme4 does a tab titled like the description string
                        // (trimmed, case-insensitive) get the embedded-description layout, and
                        // then only while the description tab is not hidden.
                        if (AppConfig.getThemeSettings(realm).getThemeName() == "theme4") {
                            if (tab.getTitle().trim()
                                    .equals(activity.getString(StringRes.product_detail_tab_description), ignoreCase = true)) {
                                val detailConfig =
                                    AppConfig.getThemeSettings(realm).getProductDetailConfig()
                                if (!detailConfig?.getTabSettings()!!.isDescriptionTabHidden()) {
                                    descTabPresent = true
                                }
                            }
                        }
                        if (descTabPresent) {
                            val titleText = tab.getTitle()
                            val linkText = tab.getContent()
                            val tabType = tab.type
                            // The row is inflated against the container for its layout params but
                            // not attached; it is added explicitly after it is filled.
                            val tabRow =
                                LayoutInflater.from(activity).inflate(LayoutRes.item_detail_tab_description_present_product_desc_theme4, container, false) as LinearLayout
                            val linearLayout: LinearLayout = tabRow.findViewById(IdRes.product_description_ly)

                            val titleTv: BelritoTextView = tabRow.findViewById(IdRes.tabTitleTv)
                            val viewMoreTv: BelritoTextView = tabRow.findViewById(IdRes.view_more_tv)
                            val webView: WebView = tabRow.findViewById(IdRes.desc_webview)
                            viewMoreTv.applyFont(
                                activity,
                                AppUtils.getFontByType(activity, FontStyle.DEFAULT.toString())
                            )
                            titleTv.applyFont(
                                activity,
                                AppUtils.getFontByType(activity, FontStyle.DEFAULT.toString())
                            )

                            if (!TextUtils.isEmpty(titleText)) {
                                titleTv.text = titleText
                            }
                            if (!TextUtils.isEmpty(linkText)) {
                                // In this layout only the inner description layout takes the
                                // click, not the whole row.
                                linearLayout.setOnClickListener(
                                    TabLinkClickListener(
                                        activity,
                                        titleText,
                                        linkText,
                                        tabType
                                    )
                                )
                            }
                            // The description goes into the row's own web view, with a null
                            // container, unlike the fallback load into the page web view.
                            activity.loadDescription(product, webView, null)
                            container.addView(tabRow)
                        } else {
                            val titleText = tab.getTitle()
                            val linkText = tab.getContent()
                            val tabType = tab.type
                            // Every other row uses the theme4 layout under that theme and the
                            // default layout otherwise.
                            val tabRow = if (AppConfig.getThemeSettings(realm).getThemeName() == "theme4") {
                                LayoutInflater.from(activity).inflate(LayoutRes.item_detail_tab_description_present_theme4, container, false) as LinearLayout
                            } else {
                                LayoutInflater.from(activity).inflate(LayoutRes.item_detail_tab_description_present, container, false) as LinearLayout
                            }
                            val titleTv: BelritoTextView = tabRow.findViewById(IdRes.tabTitleTv)
                            // Titles are kept to one line and cut with an ellipsis at the end.
                            titleTv.setSingleLine(true)
                            titleTv.ellipsize = TextUtils.TruncateAt.END
                            if (AppConfig.getThemeSettings(realm).getThemeName() == "theme4") {
                                titleTv.applyFont(
                                    activity,
                                    AppUtils.getFontByType(activity, FontStyle.DEFAULT.toString())
                                )
                            } else {
                                titleTv.applyFont(
                                    activity,
                                    AppUtils.getFontByType(activity, FontStyle.DEFAULT.toString())
                                )
                            }
                            if (!TextUtils.isEmpty(titleText)) {
                                titleTv.text = titleText
                            }
                            if (!TextUtils.isEmpty(linkText)) {
                                // In this layout the whole row is clickable, using
                                // TabClickListener rather than TabLinkClickListener.
                                tabRow.setOnClickListener(
                                    TabClickListener(
                                        activity,
                                        titleText,
                                        linkText,
                                        tabType
                                    )
                                )
                            }
                            container.addView(tabRow)
                        }
                    }
                }
            }
            // The Realm is closed before returning, so the fallback load below runs only on
            // failure.
            realm.close()
            return
        }
        activity.loadDescription(product, webView, container)
    }
}
