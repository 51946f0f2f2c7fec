/*
 * Routes showcase web view navigation into native screens. When web deep links are enabled in shop
 * settings, or the user is logged in, it sends login, register, cart, product, collection and blog
 * URLs to DeepLinkRouter, AppUtils or a basket activity. Links that are not network URLs, and Play
 * Store and map links, go to another app through an ACTION_VIEW intent. Each check reads shop
 * settings from a fresh Realm instance that use closes. Page start also recolors the back and
 * forward buttons and shows the progress view, which onPageFinished hides.
 */
package app.callbacks4

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.checkout.AppConfig
import app.checkout.AppUtils
import app.checkout.DeepLinkRouter
import com.belrito.base.activity.CommonShowcaseUrlActivity
import io.realm.Realm
import res.ColorRes

class ShowcaseWebViewClient(private val activity: CommonShowcaseUrlActivity) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    /**
     * Hides the progress view that onPageStarted shows.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.progressView.visibility = View.GONE
    }

    /**
     * Routing runs before super. Any early return skips super, the button recoloring and the
     * progress view, since the activity is leaving or handing off the URL.
     */
    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // Camera permission for this shop's create-your-lip-product page
        if (Realm.getDefaultInstance().use { AppConfig.getShopSettings(it).getShopId() }.equals("YOUR_SHOP_ID")) {
            if (url.contains("create-your-lip-product") && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The permission request uses request code 100.
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 100)
            }
        }

        // Intercept http request, if loggedin DeepLink is present.
        if (Realm.getDefaultInstance().use { AppConfig.getShopSettings(it).isWebDeepLinkEnabled() } || activity.isLoggedIn) {
            // On page start, the login, register and cart branches finish the activity after
            // launching the native screen, while product, collection and blog routing keep it
            // open. Cart here matches a whole "cart" path segment, not any substring.
            if (url.contains("/account/login")) {
                DeepLinkRouter.startLoyaltyLogin(activity)
                activity.finish()
                return
            } else if (url.contains("/account/register")) {
                DeepLinkRouter.startLoyaltySignUp(activity)
                activity.finish()
                return
            } else if (AppUtils.containsPathSegment(Uri.parse(url), "cart")) {
                val intent = Intent(activity, AppUtils.getActivityClass("basket", false))
                activity.startActivity(intent)
                activity.finish()
                return
            } else if (AppUtils.containsPathSegment(Uri.parse(url), "products") && !activity.excludedUrls.contains(url)) {
                DeepLinkRouter.openProduct(activity,
                    Uri.parse(url).lastPathSegment!!,
                    url,
                    activity.excludedUrls,
                    activity.webView,
                    true)
                return
            } else if (AppUtils.containsPathSegment(Uri.parse(url), "collections") && !activity.excludedUrls.contains(url)) {
                DeepLinkRouter.openCategory(activity,
                    Uri.parse(url).lastPathSegment!!,
                    url,
                    activity.excludedUrls,
                    activity.webView,
                    true)
                return
            } else if (url.contains("/blogs")) {
                AppUtils.openBlogLink(Uri.parse(url), activity, true)
                return
            }
        }
        super.onPageStarted(view, url, favicon)

        // Color the back and forward buttons by whether the web view can navigate
        if (activity.webView.canGoBack()) {
            activity.onWebNavigationAvailable()
            activity.backButton.setColorFilter(ContextCompat.getColor(activity, ColorRes.color_26), android.graphics.PorterDuff.Mode.SRC_IN)
        } else {
            activity.backButton.setColorFilter(ContextCompat.getColor(activity, ColorRes.base_selected), android.graphics.PorterDuff.Mode.SRC_IN)
        }
        if (activity.webView.canGoForward()) {
            activity.onWebNavigationAvailable()
            activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, ColorRes.color_26), android.graphics.PorterDuff.Mode.SRC_IN)
        } else {
            activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, ColorRes.base_selected), android.graphics.PorterDuff.Mode.SRC_IN)
        }
        activity.progressView.visibility = View.VISIBLE
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning true stops the WebView from loading the URL itself; the final super call lets it
     * load.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // URLUtil.isNetworkUrl accepts only http and https, so schemes such as tel: or mailto:
        // also take this external-intent path.
        if (!URLUtil.isNetworkUrl(request.url.toString())
                || request.url.toString().startsWith("https://play.google.com/")
                || request.url.toString().startsWith("https://maps.app.goo")
                || request.url.toString().startsWith("https://goo.gl/maps")
                || request.url.toString().startsWith("https://maps.google.com")) {
            // Hand the link to another app; failures are ignored
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = request.url
                activity.startActivity(intent)
            } catch (e: Exception) {
            }
            return true
        }

        // Intercept http request, if loggedin DeepLink is present.
        if (Realm.getDefaultInstance().use { AppConfig.getShopSettings(it).isWebDeepLinkEnabled() } || activity.isLoggedIn) {
            // "/cart/add" requests are swallowed without navigation. This check comes before the
            // broader "/cart" match below, which would otherwise open the basket.
            if (request.url.toString().contains("/cart/add")) {
                return true
            } else if (AppUtils.containsPathSegment(request.url, "products") && !activity.excludedUrls.contains(request.url.toString())) {
                DeepLinkRouter.openProduct(activity,
                    request.url.lastPathSegment!!,
                    request.url.toString(),
                    activity.excludedUrls,
                    activity.webView,
                    false)
                return true
            } else if (AppUtils.containsPathSegment(request.url, "collections") && !activity.excludedUrls.contains(request.url.toString())) {
                DeepLinkRouter.openCategory(activity,
                    request.url.lastPathSegment!!,
                    request.url.toString(),
                    activity.excludedUrls,
                    activity.webView,
                    false)
                return true
            } else if (request.url.toString().contains("/account/login")) {
                DeepLinkRouter.startLoyaltyLogin(activity)
                return true
            } else if (request.url.toString().contains("/account/register")) {
                DeepLinkRouter.startLoyaltySignUp(activity)
                return true
            } else if (request.url.toString().contains("/cart")) {
                val intent = Intent(activity, AppUtils.getActivityClass("basket", false))
                activity.startActivity(intent)
                return true
            } else if (request.url.toString().contains("/blogs")) {
                AppUtils.openBlogLink(request.url, activity, false)
                return true
            }
        }
        // Every URL not matched above, or any URL when deep links are off and the user is logged
        // out, loads in the WebView as usual.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
