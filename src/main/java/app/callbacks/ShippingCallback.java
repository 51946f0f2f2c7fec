/*
 * Kind 0 on success either creates a checkout through the retrying request, or stores the returned
 * address on the application's checkout, runs DispatchRunnable kind 4 and posts a "shipping"
 * RefreshEvent. Kind 0 on failure runs ShippingActionRunnable on the host activity. Other kinds on
 * success run a step-done task and post the same refresh event. On failure they hand objects to
 * BasketAction.
 */
package app.callbacks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;

import actions.BasketAction;
import app.callbacks4.DispatchRunnable;
import app.callbacks4.MultiCallbackHandler;
import app.listeners2.ResultCallback2;
import app.listeners2.ShopifyCheckoutApi;
import events.RefreshEvent;
import shop.Order;

/**
  * Handles a shipping result for the fragment; {@code kind} 0 and any other
  * kind run different follow-ups.
  */
public final class ShippingCallback implements ResultCallback2 {
    public final int kind;
    public final CommonShippingFragment fragment;

    public ShippingCallback(CommonShippingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object[] objects) {
        switch (kind) {
            case 0: {
                if (success) {

                    if(fragment.shouldCreateCheckout()){
                        // In this branch the address is not stored here; MultiCallbackHandler kind
                        // 2 receives the checkout request's result.
                        ShopifyCheckoutApi.buildCheckoutQuery();
                        ShopifyCheckoutApi.enqueueWithRetry(fragment.currentContext(), new MultiCallbackHandler(fragment, 2));
                    }else{
                        // On success, objects[0] must be an Order.Address.
                        BelritoApplication.instance.checkout.setShippingAddress((Order.Address) objects[0]);
                        if (fragment.getActivity() != null) {
                            // Only the UI runnable depends on the activity; the refresh event
                            // below is posted even when the fragment is detached.
                            fragment.getActivity().runOnUiThread(new DispatchRunnable(fragment, 4));
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shipping"));
                    }
                } else {
                    // Failure uses the fragment's hostActivity field rather than getActivity, and
                    // skips the step when that is null.
                    Activity activity = fragment.hostActivity;
                    if (activity != null) {
                        activity.runOnUiThread(new ShippingActionRunnable(fragment, 0));
                    }
                }
                break;
            }
            default: {
                // Other kinds only need the fragment as a plain Fragment.
                Fragment fragment = this.fragment;
                if (success) {
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new com.appsflyer.internal.CheckoutStepDoneTask(fragment, 3));
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent("shipping"));
                } else {
                    if (fragment.getActivity() != null) {
                        // On failure the raw result objects are handed to BasketAction kind 3.
                        fragment.getActivity().runOnUiThread(new BasketAction(fragment, objects, 3));
                    }
                }
                break;
            }
        }
    }
}
