package app.callbacks4;

import android.content.Intent;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;

import app.listeners2.ResultCallback2;

/**
 * A login from the chat: once the chat list is fetched, the chat screen opens in place of the
 * login screen.
 */
public final class ChatLoginAction implements ResultCallback2 {
    public final CommonLoginActivity activity;

    public ChatLoginAction(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object... data) {
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(android.view.View.GONE);
            activity.startActivity(new Intent(activity, MessageScreenActivity.class));
            activity.finish();
        });
    }
}
