/*
 * Opens the customize product detail screen from the quick add sheet when there is both a product
 * id and a selected variant. It passes the product id and the decoded variant id as string extras.
 * Otherwise it posts UiActionRunnable kind 4 on the sheet's root view after 200 ms.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

import app.callbacks4.UiActionRunnable;
import app.checkout.AppUtils;
import app.util.builder.IdWrapper;

public class ProductDetailClickListener implements View.OnClickListener {
    public final QuickAddToCartBottomSheetFragment fragment;

    public final String productId;

    public ProductDetailClickListener(QuickAddToCartBottomSheetFragment fragment, String productId) {
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(productId) && fragment.variantPicker.selectedVariant != null) {
            Intent home = new Intent(fragment.getContext(), CustomizeProductDetailActivity.class);
            home.putExtra("productId", productId);
            // The raw variant id is wrapped in an IdWrapper, decoded by AppUtils, and sent as text
            // under "chooseVariant".
            home.putExtra("chooseVariant", String.valueOf(
                    AppUtils.decodeVariantId(new IdWrapper(fragment.variantPicker.selectedVariant.getVariantId()))));
            fragment.startActivity(home);
        } else {
            // An empty product id or no selected variant both lead here.
            fragment.rootView.postDelayed(new UiActionRunnable(this, 4), 200);
        }
    }
}
