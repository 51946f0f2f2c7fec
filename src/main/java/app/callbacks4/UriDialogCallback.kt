package app.callbacks4

import android.app.AlertDialog
import android.net.Uri
import app.checkout.FlagCallback
import com.belrito.base.activity.BaseProductDetailActivity

class UriDialogCallback(
    private val activity: BaseProductDetailActivity,
    private val dialog: AlertDialog?,
    private val handle: String?,
    private val uri: Uri
) : FlagCallback {
    /**
     * Same hop to the UI thread as the boolean variant; this runnable takes the activity before
     * the handle.
     */
    override fun onToggled(flag: Boolean) {
        activity.runOnUiThread(ProductUriRunnable(dialog, flag, activity, handle, uri))
    }
}
