package app.callbacks4

import android.app.AlertDialog

import com.belrito.base.activity.BaseProductDetailActivity

import app.checkout.AppConfig
import app.checkout.AppUtils
import io.realm.m0_2
import res.StringRes

/**
 * The product of a link has loaded (or not) while the dialog showed: the dialog closes, and the
 * product found by its handle opens at the place index of the list the tag names; otherwise the
 * customer hears of the error.
 */
class ProductLinkRunnable(
    private val dialog: AlertDialog,
    private val flag: Boolean,
    private val handle: String,
    private val activity: BaseProductDetailActivity,
    private val tag: String,
    private val index: Int,
) : Runnable {
    override fun run() {
        dialog.dismiss()
        val product = if (flag) AppConfig.getProductByHandle(m0_2.V(), handle) else null
        if (product == null) {
            AppUtils.showMessage(activity.getString(StringRes.ann_error_has_occured))
            return
        }
        AppUtils.openProductDetail(activity, product.getId(), index, arrayOf(product.getId()), tag)
    }
}
