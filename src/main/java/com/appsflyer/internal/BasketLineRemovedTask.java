package com.appsflyer.internal;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Runs on the basket screen's UI thread once a basket line was removed from the store: the screen
 * drops the line of the variant id and reports the removal of the product.
 */
public final class BasketLineRemovedTask implements Runnable {
    public final CommonBasketActivity activity;
    public final String variantId;
    public final String productId;

    public BasketLineRemovedTask(CommonBasketActivity activity, String variantId, String productId) {
        this.activity = activity;
        this.variantId = variantId;
        this.productId = productId;
    }

    @Override
    public void run() {
        activity.onItemRemoved(variantId, productId);
    }
}
