package androidx.constraintlayout.helper.widget;

import com.belrito.BelritoApplication;

import app.checkout.AppUtils;
import app.checkout.CheckoutWebViewClient;
import app.checkout.CheckoutResultHandler;
import orders.OrderQuery;

/** A queued action, chosen by {@link #kind}: 7 is the second web checkout client's finished order. */
public final class CartCheckoutOrderTask implements Runnable {

    public final Object target;
    public final int kind;

    public CartCheckoutOrderTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            // The cart's order is asked for, so CheckoutResultHandler can track it.
            CheckoutWebViewClient client = (CheckoutWebViewClient) target;
            graph.Order.Query query = graph.Order.query(AppUtils.directives(),
                    new OrderQuery(BelritoApplication.instance.cart.getId()));
            BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new CheckoutResultHandler(client));
        }
    }
}
