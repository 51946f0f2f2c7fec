/*
 * Handles clicks by kind: applying a basket discount code, choosing the saved pickup location
 * inside the checkout web page, clearing the search filters, calling the fullscreen player's Y
 * with an offset, or opening a collection's product list. Each kind casts the target to its own
 * screen type, so a wrong pairing throws ClassCastException.
 */
package app.callbacks4

import android.view.View

import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonPickUpActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.fragment.AllCollectionType2SubFragment

import app.checkout.AppConfig
import app.checkout.AppUtils
import app.checkout.Constants
import app.res.StringRes

class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                AppUtils.hideKeyboard(activity)
                // Because && binds before ||, codes are applied when the code layout is hidden, or
                // when it is visible and has text. Only a visible layout with an empty field goes
                // to BasketActionRunnable kind 0. Example: a hidden layout with an empty field
                // applies a list holding "".
                if (!activity.codeInput
                        .getText()
                        .toString()
                        .isEmpty() &&
                    activity.codeLayout.visibility == View.VISIBLE ||
                    activity.codeLayout.visibility != View.VISIBLE
                ) {
                    val urls = ArrayList<String>()
                    urls.add(activity.codeInput.text.toString())
                    activity.applyCodes(urls, false)
                } else {
                    activity.runOnUiThread(BasketActionRunnable(activity, 0))
                }
            }
            1 -> {
                val activity = target as CommonPickUpActivity
                // The saved pickup handle has each % and . prefixed with a backslash and is placed
                // in the attribute selector, so "st.1" becomes st\.1. The script clicks the
                // matching input, and its result goes to PickUpScriptCallback.
                val jsClick =
                    "(function() { document.querySelector('input[name=\"checkout[pick_up_in_store][handle]\"][value=\"" +
                        AppUtils
                            .getSelectedPickupHandle()
                            .replace(
                                "%",
                                "\\%",
                            ).replace(".", "\\.") +
                        "\"]').click()})()"
                activity.webView.evaluateJavascript(jsClick, PickUpScriptCallback(activity))
            }
            2 -> {
                val activity = target as IntegrationSearchFilterActivity
                // The category is restored from the launching intent, and the filters, sort,
                // labels and query are cleared before the results are loaded again.
                activity.categoryId = activity.intent.getStringExtra("categoryId")
                activity.selectedFilters = null
                activity.filterTitleText.text = activity.getString(StringRes.search_filter_text_filter)
                activity.filterSummaryText.text = ""
                activity.filterDetailText.text = ""
                activity.selectedSort = null
                activity.searchView.setQuery("", false)
                activity.loadResults()
            }
            3 -> {
                val player = (target as VideoFullscreenActivity).getPlayer()
                // S() minus 10 * 1000 = 10000 is passed to Y.
                player.Y(player.S() - 10 * 1000)
            }
            else -> {
                val fragment = target as AllCollectionType2SubFragment
                // The remote id is null when collectionId is null or no collection is found for
                // it. The remaining arguments are passed as null.
                AppUtils.openDestination(
                    fragment.getBaseActivity(),
                    "TYPE1",
                    null,
                    fragment.collectionId?.let { collection ->
                        AppConfig.getCollection(collection)?.getRemoteId()
                    },
                    null,
                    null,
                    Constants.MenuType.PRODUCT.toString(),
                )
            }
        }
    }
}
