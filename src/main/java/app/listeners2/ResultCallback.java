package app.listeners2;

import androidx.annotation.Nullable;

/**
 * Result callback; the same shape as {@link ResultCallback2}, under the name most callers use. The
 * files implement and call it in four forms, onResult, a, onCallback and onComplete; each form's default
 * hands over to the next, so implementing one is enough.
 */
public interface ResultCallback extends ResultCallback2 {
    @Override
    default void onResult(boolean success, @Nullable Object... data) {
        a(success, data);
    }

    default void a(boolean success, @Nullable Object... data) {
        onCallback(success, data);
    }

    default void onCallback(boolean success, @Nullable Object... data) {
        onComplete(success, data);
    }

    default void onComplete(boolean success, @Nullable Object... data) {
        onResult(success, data);
    }
}
