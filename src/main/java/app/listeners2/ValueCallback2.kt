package app.listeners2

import model.ProductVariant

/**
 * Receives one product variant as a result.
 */
interface ValueCallback2{
    fun onResult(variant: ProductVariant)
}
