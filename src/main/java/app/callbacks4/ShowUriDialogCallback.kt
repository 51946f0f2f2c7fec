package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import app.checkout.BooleanCallback
import com.belrito.base.activity.BaseProductDetailActivity

class ShowUriDialogCallback(
    private val activity: BaseProductDetailActivity,
    private val dialog: AlertDialog?,
    private val categoryId: String?,
    private val uri: Uri
) : BooleanCallback {
    /**
     * Forwards the flag unchanged to a runnable on the UI thread; the dialog and category id may
     * be null.
     */
    override fun onFinished(flag: Boolean) {
        activity.runOnUiThread(CategoryUriRunnable(dialog, flag, categoryId, activity, uri))
    }
}
