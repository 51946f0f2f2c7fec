package app.callbacks4;

/**
 * The action of the preview's trial-ended alert: the upgrade is made on the maker's site, so the
 * button only closes the alert.
 */
public final class UpgradeAction implements Runnable {
    public static final UpgradeAction instance = new UpgradeAction();

    @Override
    public void run() {
    }
}
