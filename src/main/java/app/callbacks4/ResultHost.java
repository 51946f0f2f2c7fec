package app.callbacks4;

import android.app.Activity;

/**
 * The screen a result is handed back to.
 */
public class ResultHost {
    public final Activity activity;

    public ResultHost(Activity activity) {
        this.activity = activity;
    }
}
