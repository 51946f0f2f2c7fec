package app.callbacks4;

/**
 * What a search callback runs on the main thread after the basket refresh it is told of: the
 * refresh's own follow-up.
 */
public final class SearchFilterRunnable {
    public static final Runnable second = RefreshRunnable.INSTANCE;
}
