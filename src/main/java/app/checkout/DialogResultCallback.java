/*
 * Posts each result to the main looper as a DialogNotifyRunnable carrying the dialog, the outcome,
 * the context, the arguments and the flag. The runnable then runs on the UI thread whichever
 * thread calls onResult.
 */
package app.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listeners2.ResultCallback2;

public final class DialogResultCallback implements ResultCallback2 {
    public final AlertDialog dialog;
    public final Context context;
    public final Boolean flag;

    @Override
    public final void onResult(boolean success, Object[] args) {
        new Handler(Looper.getMainLooper())
                .post(new DialogNotifyRunnable(dialog, success, context, args, flag));
    }

    public DialogResultCallback(AlertDialog dialog, Context context, Boolean flag) {
        this.dialog = dialog;
        this.context = context;
        this.flag = flag;
    }
}
