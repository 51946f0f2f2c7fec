/*
 * A tap opens the bound shop item through the ShopItemAdapter's outer page, together with that
 * adapter's source value.
 */
package app.checkout;

import android.view.View;

import model.ShopItem;

public final class ShopItemTapListener implements View.OnClickListener {
    public final ItemListPage.ShopItemAdapter holder;
    public final ShopItem item;

    public ShopItemTapListener(ItemListPage.ShopItemAdapter holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.outer.openShopItem(item, holder.source);
    }
}
