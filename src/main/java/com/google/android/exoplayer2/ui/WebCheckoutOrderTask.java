package com.google.android.exoplayer2.ui;

import com.belrito.BelritoApplication;

import app.checkout.AppUtils;
import app.checkout.CartUpdateFunction;
import app.checkout.CartWebViewClient;
import orders.OrderQuery;

/** A queued action, chosen by {@link #kind}: 2 is the web checkout's finished order. */
public final class WebCheckoutOrderTask implements Runnable {

    public final Object target;
    public final int kind;

    public WebCheckoutOrderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // The checkout's order is asked for, so CartUpdateFunction can track it.
            CartWebViewClient client = (CartWebViewClient) target;
            graph.Order.Query query = graph.Order.query(AppUtils.directives(),
                    new OrderQuery(BelritoApplication.instance.currentCheckout.getId()));
            BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new CartUpdateFunction(client));
        }
    }
}
