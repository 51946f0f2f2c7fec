package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrito.BelritoApplication;

import shopgraph.Order;

/**
 * The shipping step of checkout: the shipping address and the shipping rate.
 */
public class CommonShippingFragment extends BaseFragment {

    /** Read by the callbacks before they post to the screen; carries no state of its own. */
    public static int initMarker;

    /** The checkout screen this step runs in. */
    public Activity hostActivity;

    public View continueButton;
    public View firstTabContent;
    public View secondTabContent;
    public View firstTabButton;
    public TextView firstTabLabel;
    public View secondTabButton;
    public TextView secondTabLabel;

    /** The shipping rate chosen on this step, null until one is. */
    public Order.ShippingOption selectedShippingOption;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /** The context dialogs of this step are shown from. */
    public Context currentContext() {
        return getActivity() != null ? getActivity() : hostActivity;
    }

    /** A checkout has to be created before the address can be set on it. */
    public boolean shouldCreateCheckout() {
        return BelritoApplication.instance.checkout == null;
    }

    public void setTabSelected(View button, TextView label) {
        button.setSelected(true);
        label.setSelected(true);
    }

    public void setTabUnselected(View button, TextView label) {
        button.setSelected(false);
        label.setSelected(false);
    }

    /** Chooses the shipping rate that the checkout continues with. */
    public void selectShippingOption(Order.ShippingOption option) {
        selectedShippingOption = option;
    }
}
