/*
 * Turns a toggle result into a ProductLinkRunnable on the activity's UI thread, passing it the
 * dialog, handle, tag and index this callback was built with.
 */
package app.callbacks4

import android.app.AlertDialog

import com.belrito.base.activity.BaseProductDetailActivity

import app.checkout.FlagCallback

class ProductDetailResultCallback(
    private val activity: BaseProductDetailActivity,
    private val dialog: AlertDialog,
    private val handle: String,
    private val tag: String,
    private val index: Int,
) : FlagCallback {
    override fun onToggled(flag: Boolean) {
        activity.runOnUiThread(ProductLinkRunnable(dialog, flag, handle, activity, tag, index))
    }
}
