package app.callbacks4;

import com.belrito.base.activity.CommonLoginActivity;

/** The outcome of a login screen request, on its UI thread. */
public final class LoginResultRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final boolean success;

    public LoginResultRunnable(CommonLoginActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        // TODO [account] the login screen's result
    }
}
