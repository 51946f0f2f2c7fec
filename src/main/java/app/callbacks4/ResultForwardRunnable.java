package app.callbacks4;

import app.listeners2.ResultCallback2;

/**
 * On the main thread: tells the callback the outcome with the text it belongs to.
 */
public final class ResultForwardRunnable implements Runnable {
    public final boolean success;
    public final String value;
    public final ResultCallback2 callback;

    public ResultForwardRunnable(boolean success, String value, ResultCallback2 callback) {
        this.success = success;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(success, value);
    }
}
