package com.belrito.theme1.activity

import android.app.Activity
import app.checkout.AppUtils
import sizechart.SizeChart

/**
 * Opens a size chart's page from the size-chart service.
 */
object KiwiSizingUtils {
    @JvmStatic
    fun openSizeChart(activity: Activity, item: SizeChart) {
        AppUtils.openUrl(activity, item.getUrl())
    }
}
