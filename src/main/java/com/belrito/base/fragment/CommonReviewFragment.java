package com.belrito.base.fragment;

import android.content.Context;
import android.view.View;

import app.util.builder.IdWrapper;
import graphql.ShopSchema;

/**
 * The review step of checkout: the chosen address and shipping rate, the order note and the
 * order's total, before the order is sent.
 */
public class CommonReviewFragment extends BaseFragment {

    public View progressView;
    public View loadingOverlay;
    public View sendButton;
    public View progressBar;

    /** The checkout is completed on the storefront rather than on the app's backend. */
    public boolean isShopifyCheckout;
    /** The customer's e-mail for the checkout; empty until known. */
    public String email = "";

    /** The variant whose price the step shows, and that price in the shop's currency. */
    public aa.o_2.ob_2 productNode;
    public aa.o_2.ob_2 productModel;
    public Object convertedValue;

    /** The address and shipping rate last sent with {@link #updateCheckout}. */
    public ShopSchema.AddressInput shippingAddress;
    public String shippingValue;

    /** The context dialogs of this step are shown from. */
    public Context getSafeContext() {
        return getActivity() != null ? getActivity() : getContext();
    }

    /** Updates the checkout of the cart with the total, the shipping rate and the address. */
    public void updateCheckout(IdWrapper cartId, ShopSchema.PriceInput total, String shippingValue,
                               ShopSchema.AddressInput address) {
        this.shippingValue = shippingValue;
        this.shippingAddress = address;
        // TODO [checkout] the storefront checkout update that the review step sends
    }

    /** A result of this step whose failures are shown as a warning alert. */
    public static class ReviewCallback {
        public final CommonReviewFragment outer;

        public ReviewCallback(CommonReviewFragment outer) {
            this.outer = outer;
        }
    }
}
