/*
 * Callback for a success flag plus optional extra values, such as an error message.
 */
package app.listeners2;

import androidx.annotation.Nullable;

public interface ResultCallback2 {
    void onResult(boolean success, @Nullable Object... data);
}
