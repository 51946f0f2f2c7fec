package app.shopify;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback2;

/**
 * Told when the chats were reloaded at start-up after the customer's token was refused and the customer signed out; the reloaded list is already
 * kept by the application, so nothing follows.
 */
public final class LoginFailureCallback implements ResultCallback2 {
    public static final LoginFailureCallback instance = new LoginFailureCallback();

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
    }
}
