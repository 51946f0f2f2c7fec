package app.dispatch;

import app.listeners2.AppBootstrap;

/**
 * A step of the start-up sequence run on the main thread once a call it waited for finished
 * (kind 3), with the text that call was about: the store's address, which the sequence
 * authenticates with next, whether or not that call went through.
 */
public final class DispatchRunnable implements Runnable {
    public final AppBootstrap bootstrap;
    public final String value;
    public final int kind;

    public DispatchRunnable(AppBootstrap bootstrap, String value, int kind) {
        this.bootstrap = bootstrap;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        bootstrap.authenticate(value);
    }
}
