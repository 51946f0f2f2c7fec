package app.callbacks4;

/**
 * Runs on the main thread after the basket refresh.
 */
public final class RefreshRunnable implements Runnable {
    public static final RefreshRunnable INSTANCE = new RefreshRunnable();

    @Override
    public void run() {
        // TODO [checkout]
    }
}
