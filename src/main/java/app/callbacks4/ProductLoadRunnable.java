/*
 * Shows the detail screen's progress dialog and starts loading a product by its id as a string.
 * The handler and both ids go to a LoadCallback, which receives the load result.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.listeners2.AppBootstrap;

public final class ProductLoadRunnable implements Runnable {

    public final CustomizeProductDetailActivity.ProductActionHandler outer;
    public final long productId;
    public final long variantId;

    public ProductLoadRunnable(
        CustomizeProductDetailActivity.ProductActionHandler handler,
        long productId,
        long variantId
    ) {
        this.outer = handler;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void run() {
        // outer.outer is the detail activity behind the handler. Its progress dialog is shown
        // before the request starts.
        this.outer.outer.progressDialog.show();
        // The product id is sent in decimal string form, for example 42L becomes "42". The variant
        // id goes only to the callback.
        AppBootstrap.loadProduct(
            String.valueOf(this.productId),
            new CustomizeProductDetailActivity.ProductActionHandler.LoadCallback(
                this.outer,
                this.productId,
                this.variantId
            )
        );
    }
}
