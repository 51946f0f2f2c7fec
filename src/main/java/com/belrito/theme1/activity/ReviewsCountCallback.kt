package com.belrito.theme1.activity

/**
 * Told a product's review count and average rating, or an error.
 */
interface ReviewsCountCallback {
    fun onSuccess(reviewsCount: String?, averageRate: String?)

    fun onError(errorMessage: String?)
}
