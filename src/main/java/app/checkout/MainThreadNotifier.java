/*
 * Forwards the success flag of a ResultCallback2 result to the main thread by posting a ResultTask
 * built with this notifier and the constant 1.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.listeners2.ResultCallback2;

import notifications.ResultTask;

public class MainThreadNotifier implements ResultCallback2 {
    public final CartWebViewClient owner;

    public MainThreadNotifier(CartWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, @Nullable final Object... results) {
        // The results are not forwarded; only success reaches the posted task.
        new Handler(Looper.getMainLooper()).post(new ResultTask(this, success, 1));
    }

}
