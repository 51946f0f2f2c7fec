package app.services;

import a6.k_2$a;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.ChatMessageHandler;
import com.belrito.base.activity.chat.ChatScreen;
import com.uxcam.internals.fn;

import app.model.ChatRecord;
import app.model.ChatMessage;

import io.swagger.client.model.PdpRichTextResponseDto;

import app.listeners2.ResultCallback;

/**
 * Five small tasks chosen by {@link #kind}:
 *
 * 0. Runs a wrapped Runnable and passes any exception to the owning future.
 * 1. Completes a TaskCompletionSource with the messaging token.
 * 2. Adds a chat message to its chat, updates the adapter and posts a
 *    follow-up task on the message list.
 * 3. Hands rich-text content to a result callback.
 * 4. Forwards a string to the UXCam internals.
 */
public final class ServiceRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, then kind.
     */
    public ServiceRunnable(
            Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    Runnable delegate = (Runnable) target;
                    k_2.b_2 managedTask = (k_2.b_2) argument;
                    // On failure the exception is first recorded on the owning future, then
                    // rethrown so the executing thread still sees it. Only Exception is caught, so
                    // an Error skips the future.
                    try {
                        delegate.run();
                        return;
                    } catch (Exception exception) {
                        ((k_2$a) managedTask).this$0.setException(exception);
                        throw exception;
                    }
                }
            case 1:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    TaskCompletionSource completionSource = (TaskCompletionSource) argument;
                    // Any exception from the token fetch becomes the task's failure instead of
                    // escaping run().
                    try {
                        completionSource.setResult(com.google.android.gms.tasks.Tasks.await(messaging.getToken()));
                    } catch (Exception exception) {
                        completionSource.setException(exception);
                    }
                    return;
                }
            case 2:
                {
                    ChatMessageHandler handler = (ChatMessageHandler) target;
                    ChatMessage message = (ChatMessage) argument;
                    ChatScreen.MessageAdapter adapter = handler.chatScreen.messageAdapter;
                    ((ChatRecord) BelritoApplication.instance.getChats().get(adapter.screen.chatId))
                            .messages.add(message);
                    // The insert position is the last index of adapter.messages, so the new
                    // message must already be at the end of that list.
                    adapter.notifyItemInserted(adapter.messages.size() - 1);
                    ChatScreen screen = handler.chatScreen;
                    // Posted to the list's message queue instead of being run directly, so it runs
                    // after the current call returns.
                    screen.messageList.post(new p1.ChatScrollTask(screen, 4));
                    return;
                }
            case 3:
                ((ResultCallback) target).onResult(
                        true,
                        ((PdpRichTextResponseDto) argument).getContent());
                return;
            default:
                fn.d((fn) target, (String) argument);
                return;
        }
    }
}
