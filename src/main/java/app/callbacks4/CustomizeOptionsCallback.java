/*
 * Receives a boolean result on any thread and runs a CustomizeOptionsRunnable on the activity's UI
 * thread. The runnable carries that result with the stored options list and option index.
 */
package app.callbacks4;

import com.belrito.base.activity.CustomizeProductDetailActivity;

import java.util.ArrayList;

import app.checkout.FlagCallback;

public final class CustomizeOptionsCallback implements FlagCallback {

    public final CustomizeProductDetailActivity activity;
    /**
     * A raw list, passed along unchanged to the runnable.
     */
    public final ArrayList options;
    /**
     * Handed over exactly as given; no range check is done here.
     */
    public final int optionIndex;

    @Override
    public void onToggled(boolean result) {
        this.activity.runOnUiThread(
            new CustomizeOptionsRunnable(
                this.activity,
                result,
                this.options,
                this.optionIndex
            )
        );
    }

    public CustomizeOptionsCallback(
        CustomizeProductDetailActivity activity,
        ArrayList options,
        int optionIndex
    ) {
        this.activity = activity;
        this.options = options;
        this.optionIndex = optionIndex;
    }
}
