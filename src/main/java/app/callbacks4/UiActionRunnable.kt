/*
 * Each kind performs one UI step on the held target: showing the login progress, confirming with
 * "YES", showing a message dialog, refreshing a selection list, flashing the product highlight,
 * reporting failure to a ResultCallback, or running a wrapped Runnable. Any kind above 5 treats
 * the target as a nullable Runnable, so a null target does nothing.
 */
package app.callbacks4

import android.view.View

import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.chat.MessageScreenActivity

import app.checkout.AlertDialogHelper
import app.listeners.FragmentCallbacks
import app.listeners.SelectionAdapter
import app.listeners2.ResultCallback
import app.callbacks.ProductDetailClickListener
import app.res.ColorRes
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

/** Runs one of several queued UI actions, chosen by [kind]. */
class UiActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CommonLoginActivity).progressLayout.visibility = View.VISIBLE
            1 -> (target as FragmentCallbacks).onConfirm("YES")
            2 -> {
                val activity = target as MessageScreenActivity
                // The dialog's answer goes to MessageActionCallback with kind 3.
                AlertDialogHelper(activity).show(MessageActionCallback(activity, 3), true, null)
            }
            3 -> (target as SelectionAdapter).notifyDataSetChanged()
            4 -> {
                val listener = target as ProductDetailClickListener
                listener.fragment.highlightView.setBackgroundColor(
                    listener.fragment.context!!.resources.getColor(
                        ColorRes.base_gray_color,
                    ),
                )
                // The highlight is painted gray first and then fades out over 500 ms. A fragment
                // without a context throws at the lookup above.
                YoYo.with(Techniques.FadeOut).duration(500L).playOn(listener.fragment.highlightView)
            }
            5 -> (target as ResultCallback).onComplete(false)
            else -> (target as Runnable?)?.run()
        }
    }
}
