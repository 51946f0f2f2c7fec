package tasks;

import android.view.View;

import com.belrito.base.R;
import com.belrito.base.activity.CommonSignUpActivity;

import app.checkout.AlertDialogHelper;

/**
 * The sign-up's outcome on the main thread: a new customer, logged in, leaves the screen; a
 * refused one sees the storefront's message.
 */
public final class SignUpResultTask implements Runnable {
    public final CommonSignUpActivity activity;
    public final boolean success;

    public SignUpResultTask(CommonSignUpActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.signUpButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);
        if (success) {
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
            return;
        }
        String message = activity.signUpError != null ? activity.signUpError : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogHelper(activity).showAlert(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
