package app.listeners2;

import androidx.annotation.Nullable;

/**
 * Hands a loaded page (or the failure) on to the screen that asked for it.
 */
public final class PageResultCallback implements ResultCallback {
    public final ResultCallback2 callback;

    public PageResultCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        callback.onResult(success, data);
    }
}
