package addresstasks;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.listeners2.ResultCallback2;

/**
 * Hears the checkout asked for again once the chosen address is on it (on the UI thread): the
 * address screen ends with the address's name, or shows the storefront's message.
 */
public final class AddressCheckoutTask implements ResultCallback2 {
    public final CommonChooseAdressActivity activity;
    public final String addressName;

    public AddressCheckoutTask(CommonChooseAdressActivity activity, String addressName) {
        this.activity = activity;
        this.addressName = addressName;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        if (success) {
            activity.finishWithAddress(addressName);
        } else {
            activity.progressView.setVisibility(android.view.View.GONE);
            activity.showError(data);
        }
    }
}
