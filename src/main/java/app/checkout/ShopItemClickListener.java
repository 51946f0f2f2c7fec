/*
 * Opens the bound shop item on click through the adapter's outer page, passing the adapter's
 * source along.
 */
package app.checkout;

import android.view.View;

import model.ShopItem;

public class ShopItemClickListener implements View.OnClickListener {
    public final ShopItem item;
    public final ItemListPage.ItemAdapter holder;


    public ShopItemClickListener(ItemListPage.ItemAdapter holder, ShopItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.outer.openShopItem(item, holder.source);
    }
}
