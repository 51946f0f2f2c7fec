package app.loyalty.web;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

/**
 * On the UI thread: the LoyaltyLion page loads again with the backend's new credentials, or as for
 * a guest when there are none.
 */
public final class RefreshRunnable implements Runnable {
    public final LoyaltyLionFragment fragment;
    public final boolean success;

    public RefreshRunnable(LoyaltyLionFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public void run() {
        fragment.onCredentials(success);
    }
}
