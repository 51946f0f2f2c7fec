package listeners;

import app.listeners2.ResultCallback2;

/**
 * Told when the chat list is fetched after a login from a product's chat button; the chat screen
 * opens at once and reads the list from the application.
 */
public final class ChatLoginHandler implements ResultCallback2 {
    public static final ChatLoginHandler INSTANCE = new ChatLoginHandler();

    @Override
    public void onResult(boolean success, Object... data) {
    }
}
