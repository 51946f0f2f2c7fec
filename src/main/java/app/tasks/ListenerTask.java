package app.tasks;

import app.checkout.ResultListener;

/**
 * Tells a product list's listener, on the thread that runs it, that the page could not be loaded:
 * no items, no cursor, a count of 0 and no more pages.
 */
public class ListenerTask implements Runnable {
    public final ResultListener listener;
    public final int kind;

    public ListenerTask(ResultListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        listener.onLoaded(null, null, 0, false, null, 0);
    }
}
