/*
 * Handles clicks by kind: starting checkout from the basket, submitting the preview login, going
 * back from chat, launching the language and currency picker from the group menu adapter, or
 * opening the order note screen from the review fragment. The target must have the type its kind
 * casts to, or the click throws ClassCastException.
 */
package app.callbacks4

import android.content.Intent
import android.view.View

import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CommonPreviewLoginActivity
import com.belrito.base.activity.chat.ChatScreen
import com.belrito.base.adapter.CommonGroupMenuAdapter
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment
import com.belrito.base.fragment.CommonReviewFragment

import app.checkout.AppConfig
import io.realm.m0_2

class ClickDispatchListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as CommonBasketActivity
                // While the progress overlay is visible, clicks are ignored so that checkout is
                // not started twice.
                if (activity.progressOverlay.visibility == View.VISIBLE) return
                // With at least one payment option the user picks one in a cancelable bottom
                // sheet. With a null or empty list, checkout goes ahead at once with false.
                if (AppConfig.getCheckoutSettings(m0_2.V()).getPaymentOptions() != null && AppConfig.getCheckoutSettings(m0_2.V()).getPaymentOptions().size > 0) {
                    activity.paymentOptionSheet = CheckoutPaymentOptionBottomSheetFragment()
                    activity.paymentOptionSheet.isCancelable = true
                    activity.paymentOptionSheet.show(activity.supportFragmentManager, "sad")
                } else {
                    activity.proceedToCheckout(false)
                }
            }
            1 -> (target as CommonPreviewLoginActivity).submitLogin()
            2 -> (target as ChatScreen).onBackPressed()
            3 -> {
                val adapter = target as CommonGroupMenuAdapter
                val intent =
                    Intent(adapter.activity, CommonChooseLanguageAndCurrencyActivity::class.java)
                // The request codes 900 here and 800 below tell the caller which launch a returned
                // result belongs to.
                adapter.activity.startActivityForResult(
                    intent,
                    900,
                )
            }
            else -> {
                val fragment = target as CommonReviewFragment
                if (fragment.loadingOverlay.visibility != View.VISIBLE) {
                    fragment.startActivityForResult(
                        Intent(fragment.context, CommonOrderNoteActivity::class.java),
                        800,
                    )
                }
            }
        }
    }
}
