/*
 * Handles a tap on a basket row's plus button. It reads the row's quantity through its key and
 * writes back the value plus one. Then it saves the basket, sets the row's text, refreshes the
 * activity totals and makes three add-to-cart analytics calls tagged "basket".
 */
package app.listeners;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.adapter.CommonBasketAdapter;

import app.model.BasketProduct;

import app.checkout.AnalyticsManager;

/**
 * Increases a basket item's quantity by one, saves the basket, refreshes the
 * activity and reports the addition to analytics. Does nothing while the
 * adapter's progress layout is visible.
 */
public final class BasketIncrementListener implements View.OnClickListener {

    public final CommonBasketAdapter adapter;
    public final int position;
    public final CommonBasketAdapter.BasketHolder holder;
    public final BasketProduct item;

    public BasketIncrementListener(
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
        if (this.adapter.progressLayout == null
                || this.adapter.progressLayout.getVisibility() != View.VISIBLE) {
            // The shown code sets no upper limit. For example, a stored 4 becomes 5 and is written
            // back under the same key.
            int quantity = this.adapter.quantities.get(
                    this.adapter.basketKeys.get(this.position)) + 1;
            this.adapter.quantities.put(this.adapter.basketKeys.get(this.position), quantity);
            // Saving happens after the put so that the stored basket includes the increase.
            BelritoApplication.instance.saveBasket(
                    this.adapter.quantities);
            // Only this holder's text is set, and the adapter is not notified.
            this.holder.quantityText.setText(String.valueOf(quantity));
            ((CommonBasketActivity) this.adapter.context).refreshTotals();
            // Each call reports one unit with the source label "basket".
            AnalyticsManager.getInstance().trackAddToCart(this.item, 1, "basket");
            AnalyticsManager.getInstance().logAddToCart(this.item, 1, "basket");
            AnalyticsManager.getInstance().sendAddToCart(this.item, 1, "basket");
        }
    }
}
