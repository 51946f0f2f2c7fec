/*
 * Runs one of three UI follow-ups on the target, picked by the action code: code 0 reloads
 * addresses, code 1 hides the progress indicator, and any other code re-enables the shipping
 * fragment's continue button and hides the checkout progress view. The target must have the type
 * its code expects, or run throws ClassCastException.
 */
package app.callbacks4;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((CommonChooseAdressActivity) this.target).loadAddresses();
                return;
            case 1:
                ((BelritoBaseActivity) this.target).hideProgress();
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                commonShippingFragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).progressView.setVisibility(View.GONE);
                return;
        }
    }
}
