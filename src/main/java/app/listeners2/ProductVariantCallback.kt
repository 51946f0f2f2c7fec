/*
 * Declares a one-method callback that receives a ProductVariant result.
 */
package app.listeners2

import model.ProductVariant

interface ProductVariantCallback {
    fun onResult(variant: ProductVariant)
}
