package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.checkout.AlertDialogHelper;
import app.checkout.AppConfig;
import app.dialogs.DialogOnClickListener;
import app.res.StringRes;

/**
 * The product to customise has loaded (or not): its variants become the options and the customiser
 * shows with the one at the index chosen; a failure tells of the error and closes the screen.
 */
public final class CustomizeOptionsRunnable implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final boolean loaded;
    public final ArrayList options;
    public final int optionIndex;

    public CustomizeOptionsRunnable(CustomizeProductDetailActivity activity, boolean loaded, ArrayList options, int optionIndex) {
        this.activity = activity;
        this.loaded = loaded;
        this.options = options;
        this.optionIndex = optionIndex;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        app.model.CartItem product = loaded ? AppConfig.findProduct(activity.getProductGid()) : null;
        if (product == null) {
            new AlertDialogHelper(activity).showMessage(activity.getString(StringRes.ann_error_has_occured),
                    activity.getString(StringRes.button_title_ok), new DialogOnClickListener(activity, 3), false);
            return;
        }
        options.clear();
        options.addAll(product.getVariants());
        activity.showProducts(options, optionIndex);
    }
}
