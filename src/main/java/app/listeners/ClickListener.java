/*
 * One click listener class whose behaviour depends on an integer kind given in the constructor.
 * The meaning of target and argument changes with kind, and each branch casts them without
 * checking. Kind 0 needs an adapter and a basket product. Every other value needs a dialog helper
 * and a Runnable, and a wrong pairing throws ClassCastException when clicked.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.belrito.base.adapter.CommonBasketAdapter;

import app.model.BasketProduct;
import app.model.CartItem;

import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.checkout.AppUtils;

import app.callbacks4.DelegateRunnable;

/**
 * Two click listeners chosen by {@link #kind}:
 *
 * 0. Opens the product detail screen for a basket item, unless the
 *    adapter's progress layout is visible.
 *
 * 1. Dismisses a dialog and runs the given Runnable after 500 ms.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Only 0 is tested; every other value runs the dialog branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickListener(
            Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    CommonBasketAdapter outer = (CommonBasketAdapter) target;
                    BasketProduct product = (BasketProduct) argument;
                    if (outer.progressLayout == null
                            || outer.progressLayout.getVisibility() != View.VISIBLE) {
                        // The detail screen gets a list holding just this one product. Its
                        // "position" extra of 0 points at that single entry.
                        String[] productIds = new String[1];
                        CartItem item = AppConfig.findProduct(product.getProductId());
                        // If the product is not found in the configuration, the tap does nothing.
                        if (item != null) {
                            productIds[0] = item.getId();
                            Intent productDetailIntent = new Intent(
                                    outer.context,
                                    AppUtils.getActivityClass("productDetail", true));
                            productDetailIntent.putExtra("productId", item.getId());
                            productDetailIntent.putExtra("productIdList", productIds);
                            productDetailIntent.putExtra("position", 0);
                            outer.context.startActivity(productDetailIntent);
                        }
                    }
                    return;
                }
            default:
                {
                    AlertDialogHelper alertDialogHelper = (AlertDialogHelper) target;
                    Runnable delegate = (Runnable) argument;
                    // The dialog is dismissed right away. The delegate runs only after the delay.
                    alertDialogHelper.dialogHolder.dialog.dismiss();
                    // new Handler() with no argument uses the current thread's looper, so this
                    // click has to arrive on a thread that has one, such as the UI thread.
                    new Handler().postDelayed(new DelegateRunnable(delegate, 3), 500);
                    return;
                }
        }
    }
}
