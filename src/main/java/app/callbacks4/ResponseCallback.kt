/*
 * One callback type serves several asynchronous sources: address results from the address chooser,
 * product pages for the theme category fragment, and Volley responses handled by kind. Each entry
 * point casts the target to the type it needs. A callback must therefore be built with a target
 * that matches the method that will be called and, for onResponse, with the matching kind.
 */
package app.callbacks4

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.android.volley.Response
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.theme1.fragment.Theme1CategoryFragment

import app.checkout.AppUtils
import app.checkout.ResultListener
import app.listeners2.CategoryLoadedRunnable
import app.listeners2.GraphCallCallback
import app.listeners2.GraphQueries
import app.listeners2.ResultCallback
import app.listeners2.ResultCallback2
import aa.o_2
import ba.f_2

import org.json.JSONObject

class ResponseCallback(val target: Any?, val kind: Int) :
    Response.Listener<Any>,
    ResultCallback2,
    ResultListener {
    /**
     * On success the address is stored on the activity, on the application and as the current id,
     * and then a graph query for it is sent with AddressQueryListener kind 0. On success the first
     * value must be an o_2.f6_2, or this throws.
     */
    override fun onResult(
        success: Boolean,
        vararg value: Any,
    ) {
        val activity = target as CommonChooseAdressActivity
        if (success && value != null) {
            val address = value[0] as o_2.f6_2
            activity.currentAddress = address
            BelritoApplication.instance.selectedAddress = address
            activity.currentAddressId = address.id
            val accessToken = activity.accessToken
            val listener = AddressQueryListener(activity, 0)
            val fragments = AppUtils.getQueryFragments()
            // Builds the query text: the fragments first, then the query body.
            val builder = StringBuilder("query")
            for (fragment in fragments) {
                a6.q_2.d(fragment, android.support.v4.media.StringBuilders.of(" "), builder)
            }
            builder.append(" {")
            val query = o_2.fa_2(builder)
            query.d(accessToken, GraphQueries.addressQuery)
            builder.append('}')
            val call = BelritoApplication.instance.getGraphClient().c(query)
            val callback = GraphCallCallback(query, listener, 1)
            (call as f_2).e(callback)
        } else {
            // The check against "MY_ACCOUNT" is case-sensitive. Any other origin, or a null one,
            // goes to handleNoAddress.
            if (activity.openedFrom != null && activity.openedFrom.equals("MY_ACCOUNT")) {
                activity.runOnUiThread(CommonChooseAdressActivity.MyAccountRunnable(activity))
            } else {
                activity.handleNoAddress()
            }
        }
    }

    /**
     * Count and index are ignored. The result is posted to the main looper, so this may be called
     * from any thread.
     */
    override fun onLoaded(
        products: MutableList<*>?,
        cursor: String?,
        count: Int?,
        hasMore: Boolean?,
        filters: MutableList<*>?,
        index: Int,
    ) {
        val fragment = target as Theme1CategoryFragment
        val handler = Handler(Looper.getMainLooper())
        handler.post(
            CategoryLoadedRunnable(
                fragment,
                filters,
                products,
                hasMore,
                cursor,
                1,
            ),
        )
    }

    /**
     * Kind 0 reports true for any non-empty string response and false for "".
     */
    override fun onResponse(response: Any) {
        when (kind) {
            0 -> {
                val cb = target as BaseProductDetailActivity.KiwiCallback
                val currentProductHandle = response as String
                if (!TextUtils.isEmpty(currentProductHandle)) {
                    cb.onResult(true)
                } else {
                    cb.onResult(false)
                }
            }
            else -> {
                // Example: {"premium":{"amount":"4.99"},"payment_responsible":{"type":"merchant"}}
                // gives onComplete(true, "4.99"), and the type "no_coverage" gives
                // onComplete(false).
                val callback = target as ResultCallback
                val obj = response as JSONObject
                // The response must carry premium.amount and payment_responsible.type. A missing
                // key throws, and the callback is then told false, as for no coverage.
                try {
                    val premium =
                        obj
                            .getJSONObject("premium")
                            .getString("amount")
                    val paymentResponsible =
                        obj
                            .getJSONObject(
                                "payment_responsible",
                            ).getString("type")
                    if (paymentResponsible.equals("no_coverage")) {
                        callback.onComplete(false)
                    } else {
                        callback.onComplete(true, premium)
                    }
                } catch (_: Exception) {
                    callback.onComplete(false)
                }
            }
        }
    }
}
