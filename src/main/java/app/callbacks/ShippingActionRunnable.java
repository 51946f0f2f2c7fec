package app.callbacks;

import com.belrito.base.fragment.CommonShippingFragment;

/**
 * The shipping step's address could not be set on the checkout (kind 0): the generic error, whose
 * button gives the step back.
 */
public final class ShippingActionRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final int kind;

    public ShippingActionRunnable(CommonShippingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.showError(null);
    }
}
