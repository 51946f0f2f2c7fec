/*
 * Closes the optional dialog and then routes the user. On success it opens the category found for
 * categoryId. Otherwise it opens the "all" category when the id is exactly "all", and the original
 * uri in any other case. On failure categoryId must not be null.
 */
package app.callbacks4

import android.app.AlertDialog
import android.net.Uri

import com.belrito.base.activity.BaseProductDetailActivity

import app.checkout.AppConfig
import io.realm.m0_2

class CategoryUriRunnable(
    private val dialog: AlertDialog?,
    private val flag: Boolean,
    private val categoryId: String?,
    private val activity: BaseProductDetailActivity,
    private val uri: Uri,
) : Runnable {
    override fun run() {
        dialog?.dismiss()
        if (flag) {
            val category = AppConfig.getCategory(m0_2.V(), categoryId)
            activity.openCategory(category.getCategoryID())
        } else {
            if (categoryId!! == "all") {
                activity.openCategory("all")
            } else {
                activity.openUri(uri)
            }
        }
    }
}
