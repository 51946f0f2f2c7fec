/*
 * Relays a result to the main thread. onResult wraps the dialog, the outcome, the arguments, the
 * context and the flag in an AlertNotifyRunnable and posts it to the main looper, so any thread
 * can complete it.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listeners2.ResultCallback2;

public final class AlertResultCallback implements ResultCallback2 {
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean flag;

    @Override
    public final void onResult(boolean success, Object[] args) {
        new Handler(Looper.getMainLooper()).post(new AlertNotifyRunnable(dialog, success, args, context, flag));
    }

    public AlertResultCallback(AlertDialog dialog, Context context, Boolean flag) {
        this.dialog = dialog;
        this.context = context;
        this.flag = flag;
    }
}
