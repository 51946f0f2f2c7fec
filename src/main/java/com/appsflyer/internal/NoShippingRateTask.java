package com.appsflyer.internal;

import com.belrito.base.fragment.CommonShippingFragment;

import app.checkout.AlertDialogHelper;
import res.StringRes;

/**
 * Tells the shipping step that no shipping rate came for its address (kind 3): the storefront's
 * message when there is one, else the generic error.
 */
public final class NoShippingRateTask implements Runnable {
    public final Object target;
    public final Object[] args;
    public final int kind;

    public NoShippingRateTask(Object target, Object[] args, int kind) {
        this.target = target;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        String message = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0]
                : fragment.getString(StringRes.ann_error_has_occured);
        fragment.continueButton.setEnabled(true);
        new AlertDialogHelper(fragment.currentContext()).showMessage(message,
                fragment.getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }
}
