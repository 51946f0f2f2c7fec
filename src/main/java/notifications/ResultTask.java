package notifications;

import com.google.android.exoplayer2.ui.WebCheckoutOrderTask;

import app.checkout.CartWebViewClient;
import app.checkout.MainThreadNotifier;

/**
 * A result on the main thread, by {@code kind}: 1 is the web checkout's order query; a completed
 * checkout goes on as the thank-you page does, unless the order is already being finished.
 */
public final class ResultTask implements Runnable {
    public final Object target;
    public final boolean success;
    public final int kind;

    public ResultTask(Object target, boolean success, int kind) {
        this.target = target;
        this.success = success;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            CartWebViewClient client = ((MainThreadNotifier) target).owner;
            if (success && !client.busy) {
                new WebCheckoutOrderTask(client, 2).run();
            }
        }
    }
}
