package com.belrito.base.adapter;

import android.content.Context;

/**
 * The order detail screen's list of the order's lines.
 */
public class OrderDetailShopifyAdapter {

    /** A line of the order: the product it is for, shown in the screen's context. */
    public static class OrderItemHolder {
        public final Context context;
        public final String productId;

        public OrderItemHolder(Context context, String productId) {
            this.context = context;
            this.productId = productId;
        }
    }
}
