package app.callbacks4;

import com.belrito.base.activity.CommonLoginActivity;

import app.listeners2.ResultCallback2;

/**
 * The login screen's storefront answers; kind 0 is the login itself, kind 1 the customer request
 * after it. A failed login keeps the storefront's message for the screen to show.
 */
public final class LoginResultCallback implements ResultCallback2 {
    public final Object target;
    public final int kind;

    public LoginResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        CommonLoginActivity activity = (CommonLoginActivity) target;
        if (kind == 1) {
            // the customer request after a login
            activity.runOnUiThread(new LoginResultRunnable(activity, success));
            return;
        }
        if (!success) {
            // A user error comes as its message, a broken call as its exception or error object.
            Object error = data != null && data.length > 0 ? data[0] : null;
            activity.loginError = error instanceof String ? (String) error : null;
        }
        activity.runOnUiThread(() -> activity.onLoginResult(success ? data : null));
    }
}
