package handlers;

import app.listeners2.ResultCallback2;

/**
 * Told when the chat list is fetched after a login from the start-up sequence (the "serviceManager"
 * source); the list is kept on the application by then, so nothing is left to do.
 */
public final class ServiceLoginHandler implements ResultCallback2 {
    public static final ServiceLoginHandler INSTANCE = new ServiceLoginHandler();

    @Override
    public void onResult(boolean success, Object... data) {
    }
}
