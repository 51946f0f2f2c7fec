package app.callbacks4;

/**
 * A result brought to the UI thread. It is given no screen to show it on, so it only carries the
 * result there.
 */
public final class ResultUiRunnable implements Runnable {
    public final boolean success;
    public final Object[] args;

    public ResultUiRunnable(boolean success, Object[] args) {
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
    }
}
