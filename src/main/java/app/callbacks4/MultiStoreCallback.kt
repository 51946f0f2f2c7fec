/*
 * Passes the success flag and the values, unchanged, to a MultiStoreResultRunnable that runs on
 * the activity's UI thread.
 */
package app.callbacks4

import com.belrito.base.activity.CommonMultiStoreListActivity

import app.listeners2.ResultCallback

class MultiStoreCallback(private val activity: CommonMultiStoreListActivity) : ResultCallback {
    override fun onComplete(success: Boolean, vararg value: Any?) {
        activity.runOnUiThread(MultiStoreResultRunnable(success, value, activity))
    }
}
