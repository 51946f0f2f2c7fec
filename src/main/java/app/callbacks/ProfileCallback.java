package app.callbacks;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.fragment.CommonProfileFragment;

import app.checkout.AlertDialogHelper;
import app.listeners2.ResultCallback;

/**
 * The account deletion's outcome on the main thread: a deleted account is signed out; a refused
 * deletion shows the backend's message.
 */
public final class ProfileCallback implements ResultCallback {
    public final CommonProfileFragment fragment;

    public ProfileCallback(CommonProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        if (success) {
            BelritoApplication.instance.clearSession();
            fragment.showCustomer();
            return;
        }
        String message = data != null && data.length > 0 && data[0] != null ? data[0].toString() : fragment.getString(R.string.ann_error_has_occured);
        new AlertDialogHelper(fragment.requireContext()).showAlert(message, fragment.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
