package listeners;

import app.listeners2.ResultCallback2;

/**
 * Told when the chat list is fetched after any other login; the list is kept on the application
 * by then, so nothing is left to do.
 */
public final class LoginCompleteHandler implements ResultCallback2 {
    public static final LoginCompleteHandler INSTANCE = new LoginCompleteHandler();

    @Override
    public void onResult(boolean success, Object... data) {
    }
}
