package app.loyalty.web;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class LoyaltyLionRefreshRunnable implements Runnable {
    public final LoyaltyLionFragment.ReloadCallback owner;
    public final boolean refresh;

    public LoyaltyLionRefreshRunnable(LoyaltyLionFragment.ReloadCallback callback, boolean success) {
        this.owner = callback;
        this.refresh = success;
    }

    @Override
    public final void run() {
        LoyaltyLionFragment.ReloadCallback callback = this.owner;
        boolean success = this.refresh;
        // A failed result leaves the current page as it is; only success reloads it.
        if (success) {
            LoyaltyLionFragment loyaltyLionFragment = callback.fragment;
            loyaltyLionFragment.loadPage();
        }
    }
}
