package p1;

import com.belrito.base.activity.chat.ChatScreen;

/**
 * A task posted on a view; kind 4 scrolls the chat to its last message.
 */
public final class ChatScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public ChatScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            ChatScreen screen = (ChatScreen) target;
            screen.messageList.scrollToPosition(screen.messageAdapter.getItemCount() - 1);
        }
    }
}
