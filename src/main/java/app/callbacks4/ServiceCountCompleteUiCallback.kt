/*
 * Posts a ServiceCountCompleteTask to the activity's UI thread for each ResultCallback2 result,
 * passing the call counter, both completion handlers and the page callback. Unlike the plain
 * completion callback, it drops the result flag as well as the extra args.
 */
package app.callbacks4

import app.checkout.BooleanCallback
import app.listeners2.ResultCallback2
import com.belrito.base.activity.BaseProductDetailActivity
import service.ServiceCallCounter
import service.ServiceCompleteHandler

class ServiceCountCompleteUiCallback(
    private val activity: BaseProductDetailActivity,
    private val serviceCallCount: ServiceCallCounter,
    private val handleServiceComplete: ServiceCompleteHandler,
    private val idServiceComplete: ServiceCompleteHandler,
    private val pageServicesOnComplete: BooleanCallback
) : ResultCallback2 {
    override fun onResult(result: Boolean, vararg args: Any) {
        activity.runOnUiThread(ServiceCountCompleteTask(
                serviceCallCount,
                handleServiceComplete,
                idServiceComplete,
                pageServicesOnComplete))
    }
}
