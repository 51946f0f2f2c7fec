package app.callbacks4;

import android.app.Activity;
import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * The outcome of the login screen's customer request after a login, on its UI thread: the screen
 * is left with a successful result, or the login error is shown.
 */
public final class LoginResultRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final boolean success;

    public LoginResultRunnable(CommonLoginActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.loginButton.setEnabled(true);
        if (success) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showLoginError();
        }
    }
}
