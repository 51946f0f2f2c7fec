package app.callbacks4;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;

import app.checkout.AppUtils;

/**
 * The chat list's actions; kind 3 is the no-connection alert's retry: the chats are asked for
 * again, and the list redraws when they arrive.
 */
public final class MessageActionCallback implements Runnable {
    public final MessageScreenActivity activity;
    public final int kind;

    public MessageActionCallback(MessageScreenActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            AppUtils.notifyLogin(BelritoApplication.instance.apiToken, (success, data) -> { });
        }
    }
}
