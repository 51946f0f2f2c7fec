/*
 * Relays a ResultCallback2 result to the UI thread by posting a ServiceCompleteTask built from the
 * result flag, both completion handlers and the page callback; the extra args are not passed on.
 */
package app.callbacks4

import app.checkout.BooleanCallback
import app.listeners2.ResultCallback2
import com.belrito.base.activity.BaseProductDetailActivity
import service.ServiceCompleteHandler

class ServiceCompleteUiCallback(
    private val activity: BaseProductDetailActivity,
    private val idServiceComplete: ServiceCompleteHandler,
    private val handleServiceComplete: ServiceCompleteHandler,
    private val pageServicesOnComplete: BooleanCallback
) : ResultCallback2 {
    override fun onResult(result: Boolean, vararg args: Any) {
        activity.runOnUiThread(ServiceCompleteTask(result, idServiceComplete, handleServiceComplete, pageServicesOnComplete))
    }
}
