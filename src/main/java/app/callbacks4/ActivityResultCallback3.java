package app.callbacks4;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.BelritoBaseActivity;

import app.checkout.BooleanCallback;

/**
 * Posts to the main looper, so the result is handled on the UI thread whichever thread calls
 * onFinished.
 */
public final class ActivityResultCallback3 implements BooleanCallback {

    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public void onFinished(boolean arg) {
        new Handler(Looper.getMainLooper()).post(
            new ActivityResultRunnable(
                this.activity,
                this.dialog,
                arg,
                this.message
            )
        );
    }

    public ActivityResultCallback3(
        BelritoBaseActivity act,
        AlertDialog d,
        String msg
    ) {
        this.activity = act;
        this.dialog = d;
        this.message = msg;
    }
}
