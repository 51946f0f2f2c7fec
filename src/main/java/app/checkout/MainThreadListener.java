/*
 * Re-delivers a result on the main thread: each call posts a ListResultRunnable carrying the flag,
 * the objects, the stored callback and the items, so delivery is always asynchronous, even when
 * called from the main thread.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.listeners.ListResultRunnable;
import app.listeners2.ResultCallback;

public class MainThreadListener implements ResultCallback {

    public final ResultCallback callback;
    public final List items;

    public MainThreadListener(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        new Handler(Looper.getMainLooper()).post(new ListResultRunnable(result, objects, callback, items));
    }


}
