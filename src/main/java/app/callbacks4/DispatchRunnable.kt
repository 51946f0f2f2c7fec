package app.callbacks4

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView

import androidx.recyclerview.widget.LinearLayoutManager

import app.checkout.AlertDialogHelper
import app.checkout.AppConfig
import app.checkout.AppUtils

import com.belrito.BelritoApplication
import com.belrito.base.R
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.ScanActivity
import com.belrito.base.fragment.CommonShippingFragment

import io.realm.m0_2
import io.swagger.client.model.PreviewAuthResponseDto

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/** Runs one of several queued UI actions, chosen by [kind]. */
class DispatchRunnable(
    private val target: Any,
    private val data: Any,
    private val kind: Int,
) : Runnable {
    /** A kind that needs only its target. */
    constructor(target: Any, kind: Int) : this(target, Unit, kind)

    /**
     * The kind picks the expected types: 0 needs a CommonChooseAdressActivity and an array whose
     * first item is the address list, 1 needs a WebView and an array holding HTML, any other kind
     * needs a PreviewAuthCallback and a PreviewAuthResponseDto. A mismatch throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CommonChooseAdressActivity
                val arr = data as Array<*>
                activity.confirmButton.isEnabled = true
                activity.progressView.visibility = View.GONE
                activity.addressRecycler.layoutManager = LinearLayoutManager(activity)
                activity.addressRecycler.adapter = activity.AddressAdapter(uncheckedCast(arr[0]))
                // The fade-in listener is added before the animation starts on addressLayout.
                val composer = YoYo.with(Techniques.FadeIn).withListener(CommonChooseAdressActivity.FadeInListener(activity))
                composer.playOn(activity.addressLayout)
                // The account's address book without an address says so (MyAccountRunnable).
                if ((arr[0] as List<*>).isEmpty() && activity.from == "MY_ACCOUNT") {
                    CommonChooseAdressActivity.MyAccountRunnable(activity).run()
                }
            }
            1 -> {
                val webView = target as WebView
                val arr = data as Array<*>
                // The HTML is loaded against the shop domain, so relative links in it resolve to
                // the shop.
                val baseUrl = "https://" + AppConfig.getShopSettings(m0_2.V()).getShopDomain()
                val html = AppUtils.prepareHtml(arr[0] as String)
                webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            }
            4 -> {
                // A Theme1MainActivity and the dialog it waited behind (ErrorCallback): the dialog
                // closes. The shipping step whose address is on the checkout: the step is given back.
                if (target is CommonShippingFragment) {
                    ActionRunnable(target, 2).run()
                } else {
                    (data as AlertDialog).dismiss()
                }
            }
            else -> {
                val callback = target as ScanActivity.PreviewAuthCallback
                data as PreviewAuthResponseDto
                callback.outer.loadingView.visibility = View.GONE
                // The preview key is stored before the try block, so it is kept even when a later
                // step throws.
                BelritoApplication.instance.previewKey = data.f()
                kotlin.run {
                    try {
                        if (callback.outer.getActivityContext() != null) {
                            // Preloads the image at its original size.
                            Glide.with(callback.outer.getActivityContext()).load(data.b()).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        }
                        // The stored store selection is removed when the token differs from the
                        // saved one, ignoring case. A null token throws here, so the session is
                        // neither saved nor opened and the preview is said to be unavailable.
                        if (!data.a()!!.equals(BelritoApplication.instance.preferences.getString("previewAccessToken", ""), true)) {
                            BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit()
                        }
                        callback.outer.previewInfo = data.d()
                        ScanActivity.savePreviewSession(callback.outer, data.a(), data.e(), data.c(), data.b(), data.d())
                        ScanActivity.openPreview(callback.outer, data.e(), data.c())
                    } catch (_: Exception) {
                        AlertDialogHelper(callback.outer).showAlert(callback.outer.getString(R.string.preview_unavailable),
                            callback.outer.getString(R.string.button_title_ok).uppercase(), null, true)
                    }
                }
            }
        }
    }
}

/** Casts [value] to the type the caller expects, without a check on its element type. */
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T
