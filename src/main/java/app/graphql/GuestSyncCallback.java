package app.graphql;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback2;

/**
 * Told when the chats of a guest (no customer token) were reloaded at start-up; the reloaded list
 * is already kept by the application, so nothing follows.
 */
public final class GuestSyncCallback implements ResultCallback2 {
    public static final GuestSyncCallback instance = new GuestSyncCallback();

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
    }
}
