/*
 * Runs as a task that moves one basket row to an absolute quantity instead of stepping it by one.
 * It compares the stored quantity with the target value to pick an add or a remove analytics
 * report for the difference. After that it writes the new value, saves the basket, redraws the
 * whole adapter and refreshes the activity totals. The analytics step has to run before the write,
 * because each difference is computed from the old value still in the map.
 */
package app.listeners;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;

import app.model.BasketProduct;

import app.checkout.AnalyticsManager;
import app.checkout.AppUtils;

/**
 * Sets a basket item's quantity to a new value. When the value changes, the
 * difference is reported to analytics as an addition or a removal; the basket
 * is then saved and the adapter and activity refreshed.
 */
public final class BasketQuantityUpdater implements Runnable {

    public final CommonBasketAdapter adapter;
    public final int position;
    /**
     * The absolute quantity to store, not a change. The shown code does not check its range.
     */
    public final int updated;
    public final BasketProduct item;

    public BasketQuantityUpdater(
            CommonBasketAdapter adapter,
            int position,
            int updated,
            BasketProduct item) {
        this.adapter = adapter;
    	this.position = position;
    	this.updated = updated;
    	this.item = item;
    }

    @Override
    public void run() {
    	// If the target equals the stored value, no analytics call is made, but the value is still
    	// written and saved below.
    	if (this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue() != this.updated) {
            // This is the add branch, taken when the current value is above zero and below the
            // target. For example, 2 going to 5 reports 3 added to cart. Any other change, such as
            // 5 going to 2, goes to the remove branch, which reports 5 - 2 = 3 removed.
            if (this.adapter.quantities.get(
                            this.adapter.basketKeys.get(this.position)).intValue()
                            > 0
                    && this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue()
                    < this.updated) {
                AnalyticsManager.getInstance().trackAddToCart(this.item,
                        this.updated
                                - this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue(), "basket");
                AnalyticsManager.getInstance().logAddToCart(this.item,
                        this.updated
                                - this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue(), "basket");
                AnalyticsManager.getInstance().sendAddToCart(this.item,
                        this.updated
                                - this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue(), "basket");
            } else {
                AnalyticsManager.getInstance().trackRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue()
                                - this.updated);
                AnalyticsManager.getInstance().logRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue()
                                - this.updated);
                AnalyticsManager.getInstance().sendRemoveFromCart(
                        AppUtils.formatVariant(this.item.getVariantData()),
                        AppUtils.formatProduct(this.item.getProductData()),
                        this.adapter.quantities.get(this.adapter.basketKeys.get(this.position)).intValue()
                                - this.updated);
            }
        }
        // This overwrite comes after every difference above is computed; moving it earlier would
        // make each difference zero.
        this.adapter.quantities.put(this.adapter.basketKeys.get(this.position), this.updated);
        BelritoApplication.instance.saveBasket(this.adapter.quantities);
        // All rows are redrawn, unlike the step listeners, which set only one holder's text.
        this.adapter.notifyDataSetChanged();
        ((CommonBasketActivity) this.adapter.context).refreshTotals();
    }
}
