/*
 * Handles a tap on a basket row's minus button by lowering that row's stored quantity by one, with
 * one as the floor. It saves the basket, updates only this row's quantity text, asks the hosting
 * activity to refresh its totals and reports a one-unit removal through three analytics calls. The
 * adapter, row position, view holder and product are all fixed when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;

import app.model.BasketProduct;

import app.checkout.AnalyticsManager;
import app.checkout.AppUtils;

/** Decrement counterpart to {@link BasketIncrementListener}; the quantity
 *  never drops below one. */
public final class BasketDecrementListener implements View.OnClickListener {

    public final CommonBasketAdapter adapter;
    /**
     * Used as an index into the adapter's basketKeys when clicked, so it has to still match this
     * row's key at that moment.
     */
    public final int position;
    public final CommonBasketAdapter.BasketHolder holder;
    public final BasketProduct item;

    public BasketDecrementListener(
            CommonBasketAdapter adapter,
            int position,
            CommonBasketAdapter.BasketHolder holder,
            BasketProduct item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // While the progress layout is showing, the tap is ignored; a null layout counts as not
        // showing.
        if (this.adapter.progressLayout == null
                || this.adapter.progressLayout.getVisibility() != View.VISIBLE) {
            int quantity = this.adapter.quantities.get(
                    this.adapter.basketKeys.get(this.position));
            // At a quantity of one nothing happens: no save, no redraw and no analytics. For
            // example, 3 becomes 2, but 1 stays 1.
            if (quantity > 1) {
                quantity--;
                this.adapter.quantities.put(
                        this.adapter.basketKeys.get(this.position), quantity);
                // The map is saved only after the new value has been put into it, so the saved
                // basket holds the lowered quantity.
                BelritoApplication.instance.saveBasket(
                        this.adapter.quantities);
                // Only this row's text is changed here; the adapter is not told that its data
                // changed.
                this.holder.quantityText.setText(String.valueOf(quantity));
                ((CommonBasketActivity) this.adapter.context).refreshTotals();
                // Each of the three analytics calls reports a single unit, matching the one-step
                // decrease.
                AnalyticsManager.getInstance().trackRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        1);
                AnalyticsManager.getInstance().logRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        1);
                AnalyticsManager.getInstance().sendRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        1);
            }
        }
    }
}
