package app.dialogs;

import android.app.Activity;

/**
 * A dialog button's action on a screen; mode 3 closes the screen, which cannot go on after the
 * error the dialog told of.
 */
public final class DialogOnClickListener implements Runnable {
    public final Activity activity;
    public final int mode;

    public DialogOnClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 3) {
            activity.finish();
        }
    }
}
