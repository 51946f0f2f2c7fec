package app.shopify;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback2;

/**
 * Told when the chats were reloaded at start-up after the signed-in customer's token was found valid; the reloaded list is already
 * kept by the application, so nothing follows.
 */
public final class LoginSuccessCallback implements ResultCallback2 {
    public static final LoginSuccessCallback instance = new LoginSuccessCallback();

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
    }
}
