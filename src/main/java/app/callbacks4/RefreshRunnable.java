package app.callbacks4;

/**
 * Runs on the main thread after the basket refresh.
 */
public final class RefreshRunnable implements Runnable {
    public static final RefreshRunnable INSTANCE = new RefreshRunnable();

    @Override
    public void run() {
        // The refresher's flag and event have taken effect by now; nothing is left to run.
    }
}
