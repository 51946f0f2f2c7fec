/*
 * Closes a collection's loading dialog and, when the load succeeded and its category id is found
 * in the local store, opens that category. It does this by posting an ActivityResultRunnable of
 * kind 2 built from the three fields and the success flag.
 */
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
public final class CollectionLoadCallback implements BooleanCallback {

    public final BelritoBaseActivity activity;
    /**
     * May be null; the posted runnable then skips the dismiss.
     */
    public final AlertDialog dialog;
    public final String categoryId;

    @Override
    public void onFinished(boolean success) {
        new Handler(Looper.getMainLooper()).post(
            new ActivityResultRunnable(
                this.activity,
                this.dialog,
                success,
                this.categoryId
            )
        );
    }

    public CollectionLoadCallback(
        BelritoBaseActivity activity,
        AlertDialog dialog,
        String categoryId
    ) {
        this.activity = activity;
        this.dialog = dialog;
        this.categoryId = categoryId;
    }
}
