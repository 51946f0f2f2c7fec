package app.callbacks4;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.activity.CustomizeProductDetailActivity;

/**
 * The customised product's variant went into the basket (or not): on success the customiser
 * closes and hands back the product, variant and quantity; otherwise it stays open with the
 * message that adding gave.
 */
public final class CustomizeResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean added;
    public final long productId;
    public final long variantId;
    public final int quantity;

    public CustomizeResultRunnable(CustomizeProductDetailActivity activity, boolean added, long productId, long variantId, int quantity) {
        this.activity = activity;
        this.added = added;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        if (added) {
            Intent result = new Intent();
            result.putExtra("productId", productId);
            result.putExtra("variantId", variantId);
            result.putExtra("quantity", quantity);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
