package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks3.EventPoster;
import shop.Order;

/**
 * The address just added became the customer's default one (kind 1): requestArgs[0], the address,
 * is the shipping address and the screens showing the shipping part of the order refresh; when the
 * storefront refused, its message (or the generic error) is shown.
 */
public final class ShippingDefaultRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final Object[] requestArgs;
    public final Object[] results;
    public final int kind;

    public ShippingDefaultRunnable(CommonShippingFragment fragment, boolean success, Object[] requestArgs,
                                   Object[] results, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.requestArgs = requestArgs;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (success) {
            BelritoApplication.instance.shippingAddress = (Order.Address) requestArgs[0];
            EventPoster.post("shipping", org.greenrobot.eventbus.EventBus.getDefault());
        } else {
            fragment.showError(results);
        }
    }
}
