/*
 * Closes the optional dialog. Then, on success, it opens the product found by handle; otherwise it
 * falls back to opening the original uri in the product detail activity.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri

import com.belrito.base.activity.BaseProductDetailActivity

import app.checkout.AppConfig
import io.realm.m0_2

class ProductUriRunnable(
    private val dialog: AlertDialog?,
    private val flag: Boolean,
    private val activity: BaseProductDetailActivity,
    private val handle: String?,
    private val uri: Uri,
) : Runnable {
    override fun run() {
        dialog?.dismiss()
        if (flag) {
            val item = AppConfig.getProductByHandle(m0_2.V(), handle)
            activity.openProduct(item)
        } else {
            activity.openUri(uri)
        }
    }
}
