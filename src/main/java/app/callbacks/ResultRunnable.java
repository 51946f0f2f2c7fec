package app.callbacks;

/**
 * A result handed back to a fragment on its UI thread, by {@code kind}: 0 the shipping fragment's
 * (DispatchingCallback), 1 the LoyaltyLion fragment's load (LoyaltyLionLoadCallback).
 */
public final class ResultRunnable implements Runnable {
    public final Object target;
    public final boolean success;
    public final Object[] args;
    public final int kind;

    public ResultRunnable(Object target, boolean success, Object[] args, int kind) {
        this.target = target;
        this.success = success;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((com.belrito.base.fragment.CommonShippingFragment) target).onPickupLocations(success, args);
                break;
            case 1:
                ((com.belrito.base.fragment.loyalty.LoyaltyLionFragment) target).onCredentials(success);
                break;
        }
    }
}
