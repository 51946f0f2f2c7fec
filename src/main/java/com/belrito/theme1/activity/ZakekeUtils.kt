package com.belrito.theme1.activity

import android.app.Activity
import android.content.Intent
import com.belrito.base.activity.CustomizeProductDetailActivity
import model.Variant

/**
 * Opens the product customiser for a product, with its variants to choose from when it has more
 * than one.
 */
object ZakekeUtils {
    @JvmStatic
    fun openCustomizer(activity: Activity, productId: String, variantIndex: Int?, variants: List<Variant>?, quantity: Int?) {
        val intent = Intent(activity, CustomizeProductDetailActivity::class.java)
        intent.putExtra("productId", productId)
        intent.putExtra("variantIndex", variantIndex ?: 0)
        intent.putExtra("quantity", quantity ?: 1)
        activity.startActivityForResult(intent, 700)
    }
}
