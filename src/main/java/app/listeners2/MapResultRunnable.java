package app.listeners2;

import java.util.HashMap;

import app.checkout.BooleanCallback;

/** MapResultCallback's result on the main thread: the callback is told whether it succeeded. */
public final class MapResultRunnable implements Runnable {
    public final boolean success;
    public final HashMap map;
    public final BooleanCallback callback;

    public MapResultRunnable(boolean success, HashMap map, BooleanCallback callback) {
        this.success = success;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFinished(success);
    }
}
