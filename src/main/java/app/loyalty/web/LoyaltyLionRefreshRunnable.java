/*
 * Reloads the page of the fragment held by the given reload callback, but only when the result
 * succeeded.
 */
package app.loyalty.web;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class LoyaltyLionRefreshRunnable implements Runnable {
    public final LoyaltyLionFragment.ReloadCallback callback;
    public final boolean success;

    public LoyaltyLionRefreshRunnable(LoyaltyLionFragment.ReloadCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public final void run() {
        // A failed result does nothing, and the current page stays as it is.
        if (success) {
            callback.fragment.loadPage();
        }
    }
}
