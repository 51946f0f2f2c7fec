/*
 * On click, logs a showcase item view for the product's id, then asks the adapter's outer page to
 * select that single product through selectProducts.
 */
package app.checkout;

import android.view.View;

import model.CartItem;

public final class ProductRemoveClickListener implements View.OnClickListener {

    public final ItemListPage.ProductAdapter holder;
    public final CartItem product;

    public ProductRemoveClickListener(ItemListPage.ProductAdapter holder, CartItem product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.getInstance().trackShowcaseItemView(product.getId(), null);
        // The id is wrapped in a one-element array because selectProducts takes an array of ids.
        holder.outer.selectProducts(new String[]{product.getId()});
    }
}
