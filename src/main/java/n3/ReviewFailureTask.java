package n3;

/**
 * Work handed to a screen's UI thread with a result's values; kind 4 shows the checkout review
 * step's failure.
 */
public final class ReviewFailureTask implements Runnable {
    public final Object target;
    public final Object[] values;
    public final int kind;

    public ReviewFailureTask(Object target, Object[] values, int kind) {
        this.target = target;
        this.values = values;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // The price could not be read: the storefront's message as a warning.
            new app.callbacks4.LoginAndShowcaseRunnable(
                    new com.belrito.base.fragment.CommonReviewFragment.ReviewCallback(
                            (com.belrito.base.fragment.CommonReviewFragment) target), values, 1).run();
        }
    }
}
