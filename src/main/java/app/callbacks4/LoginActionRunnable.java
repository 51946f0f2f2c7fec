package app.callbacks4;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * Runs the login screen's pending action once the screen is finished (kind 0): the action is an
 * address inside the app, opened as a link.
 */
public final class LoginActionRunnable implements Runnable {
    public final CommonLoginActivity activity;
    public final int kind;

    public LoginActionRunnable(CommonLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.pendingAction));
        intent.setPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
    }
}
