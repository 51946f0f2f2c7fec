package app.listeners2;

/**
 * Runs AppBootstrap.fetchLocalization (the query that refreshes the initial data) with the
 * bootstrap held by the given config callback.
 */
public class InitialDataRefreshRunnable implements Runnable {
    public final InitialDataConfigCallback callback;

    public InitialDataRefreshRunnable(InitialDataConfigCallback initialDataConfigCallback) {
        this.callback = initialDataConfigCallback;
    }

    @Override
    public void run() {
        AppBootstrap.fetchLocalization(this.callback.bootstrap);
    }
}
