package app.callbacks4;

/**
 * Runs the delegate it wraps; the kind tells which caller posted it (3: a dialog button, after
 * its dialog closed).
 */
public final class DelegateRunnable implements Runnable {
    public final Runnable delegate;
    public final int kind;

    public DelegateRunnable(Runnable delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
        delegate.run();
    }
}
