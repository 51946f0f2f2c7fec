/*
 * Handles clicks in one of three ways, chosen by the action code. Code 0 goes back from the
 * address chooser, and code 1 adds the quick add-to-cart sheet's selected variant and quantity to
 * the cart. Any other code opens product detail for an item-list row. The target must have the
 * type its code expects.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import app.checkout.AppUtils;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ItemActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((CommonChooseAdressActivity) this.target).onBackPressed();
                return;
            case 1:
                QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment = (QuickAddToCartBottomSheetFragment) this.target;
                // Reads the sheet's selectedVariant and quantity at tap time, not values captured
                // when the listener was built.
                AppUtils.addToCart((BelritoBaseActivity) quickAddToCartBottomSheetFragment.getActivity(), quickAddToCartBottomSheetFragment.selectedVariant, quickAddToCartBottomSheetFragment.product, null, quickAddToCartBottomSheetFragment.quantity, quickAddToCartBottomSheetFragment.addToCartButton, null, null, "QuickAddToCart");
                return;
            default:
                Theme1ItemListAdapter.ItemListHolder itemListHolder = (Theme1ItemListAdapter.ItemListHolder) this.target;
                // productIds holds a single empty string; the row's own id is passed separately,
                // along with its adapter position and the itemList source label.
                String[] productIds = new String[]{""};
                int adapterPosition = itemListHolder.getAdapterPosition();
                AppUtils.openProductDetail(itemListHolder.adapter.context, itemListHolder.productId, adapterPosition, productIds, "itemList");
                return;
        }
    }
}
