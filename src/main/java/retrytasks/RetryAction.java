package retrytasks;

import app.listeners.FragmentCallbacks;

/** The connection dialog's retry: starts the start-up sequence again. */
public final class RetryAction implements Runnable {

    public final FragmentCallbacks callbacks;
    public final int kind;

    public RetryAction(FragmentCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        callbacks.onConfirm("YES");
    }
}
