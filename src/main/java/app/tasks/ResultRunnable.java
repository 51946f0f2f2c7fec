package app.tasks;

import app.listeners2.ResultCallback;

/**
 * Tells a result callback of a success, on the thread that runs it. Kind 5 is the deleted account
 * that CustomerInfoCallback posts to the main thread; no other kind is posted.
 */
public final class ResultRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public ResultRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onResult(true);
    }
}
