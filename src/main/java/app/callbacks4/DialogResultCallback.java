/*
 * Routes a result callback by kind, posting a runnable through a Handler. Kind 0 rebuilds it as a
 * dialog-result step on the language and currency screen. Every other kind forwards the success
 * flag, with the String target, to a ResultCallback2 on the main thread.
 */
package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;

public final class DialogResultCallback implements ResultCallback {

    public final int kind;
    public final Object target;
    /**
     * For kind 0 an AlertDialog; for any other kind a ResultCallback2, so the field's meaning
     * depends on kind.
     */
    public final Object dialog;

    public DialogResultCallback(Object target, Object dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onCallback(boolean success, Object[] data) {
        switch (this.kind) {
            case 0: {
                // Posts to the looper of the thread that calls onCallback, so that thread must
                // have a Looper. This branch forwards only the data array, not the success flag.
                new Handler(Looper.myLooper()).post(
                    new DialogResultRunnable(
                        (CommonChooseLanguageAndCurrencyActivity) this.target,
                        (AlertDialog) this.dialog,
                        data,
                        0
                    )
                );
                return;
            }
            default: {
                // Posts to the main looper, so the forwarded callback runs on the UI thread
                // whatever thread delivered the result. The data array is dropped here.
                new Handler(Looper.getMainLooper()).post(
                    new ResultForwardRunnable(
                        success, (String) this.target,
                        (ResultCallback2) this.dialog
                    )
                );
                return;
            }
        }
    }
}
