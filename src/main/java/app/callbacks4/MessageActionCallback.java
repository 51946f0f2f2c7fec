package app.callbacks4;

import com.belrito.base.activity.chat.MessageScreenActivity;

/**
 * A chat list action run from a dialog, chosen by kind: 3 loads the chats again (the
 * no-connection alert's retry).
 */
public final class MessageActionCallback implements Runnable {
    public final Object target;
    public final int kind;

    public MessageActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((MessageScreenActivity) target).loadChats();
        }
    }
}
