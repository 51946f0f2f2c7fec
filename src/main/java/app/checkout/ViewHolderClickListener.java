/*
 * Passes a click on a list row to AppUtils.handleItemClick with the row's context, the cart item,
 * its position and the outer page's listener.
 */
package app.checkout;

import android.view.View;

import model.CartItem;

public final class ViewHolderClickListener implements View.OnClickListener {

    public final ItemListPage.ItemAdapter adapter;
    public final ItemListPage.ItemAdapter.ItemHolder holder;
    public final CartItem item;
    /**
     * The position recorded when the listener was made; it is not read again at click time.
     */
    public final int position;

    public ViewHolderClickListener(ItemListPage.ItemAdapter adapter, ItemListPage.ItemAdapter.ItemHolder holder, CartItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A new one-element array is created on each click, so nothing written into it carries
        // over between clicks.
        String[] textHolder = {""};
        AppUtils.handleItemClick(holder.itemView.getContext(), item, position, textHolder, adapter.outer.listener);
    }
}
