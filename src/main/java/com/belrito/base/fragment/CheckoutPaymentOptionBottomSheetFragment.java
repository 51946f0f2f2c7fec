package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.bumptech.glide.Glide;

import app.checkout.AppConfig;
import app.model.PaymentOption;
import io.realm.m0_2;

/**
 * The sheet the basket's checkout button opens when the store lists payment options: each
 * option's image, and a tap on one closes the sheet and goes on to checkout. (A dialog fragment,
 * as QuickAddToCartBottomSheetFragment.)
 */
public class CheckoutPaymentOptionBottomSheetFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.fragment_payment_options, container, false);
        for (PaymentOption option : AppConfig.getCheckoutSettings(m0_2.V()).getPaymentOptions()) {
            ImageView row = new ImageView(getContext());
            row.setContentDescription(option.type);
            Glide.with(this).load(option.imageUrl).into(row);
            row.setOnClickListener(view -> {
                dismiss();
                ((CommonBasketActivity) requireActivity()).proceedToCheckout(false);
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        }
        return list;
    }
}
