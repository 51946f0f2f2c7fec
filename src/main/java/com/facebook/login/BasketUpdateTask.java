package com.facebook.login;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;

import flags.FeatureFlags;

/**
 * The app's small runnables on a target; kind 1 is the basket's cart update that the storefront
 * took: the protection shows as the basket now has it, and the basket and totals follow the new
 * checkout.
 */
public final class BasketUpdateTask implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public BasketUpdateTask(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CommonBasketActivity activity = (CommonBasketActivity) target;
            FeatureFlags.Protection protection = FeatureFlags.getCurrent();
            boolean covered = protection != null && BelritoApplication.instance.getBasketQuantities().containsKey(protection.getId());
            activity.progressLayout.setVisibility(View.GONE);
            activity.protectionLayout.setVisibility(covered ? View.VISIBLE : View.GONE);
            activity.protectionText.setText(covered ? R.string.cart_protection_covered : R.string.cart_protection_no_coverage);
            activity.reloadBasket();
        }
    }
}
