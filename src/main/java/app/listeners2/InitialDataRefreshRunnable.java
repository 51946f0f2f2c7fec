package app.listeners2;

/**
 * Runs AppBootstrap.refreshInitialData with the bootstrap held by the given config callback.
 */
public class InitialDataRefreshRunnable implements Runnable {
    public final InitialDataConfigCallback callback;

    public InitialDataRefreshRunnable(InitialDataConfigCallback initialDataConfigCallback) {
        this.callback = initialDataConfigCallback;
    }

    @Override
    public void run() {
        AppBootstrap.refreshInitialData(this.callback.bootstrap);
    }
}
