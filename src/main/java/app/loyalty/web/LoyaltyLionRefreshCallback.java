/*
 * Forwards a refresh result to the fragment's UI thread as a RefreshRunnable, which carries only
 * the success flag and drops the arguments.
 */
package app.loyalty.web;

import app.listeners2.ResultCallback;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class LoyaltyLionRefreshCallback implements ResultCallback {
    public final LoyaltyLionFragment fragment;

    public LoyaltyLionRefreshCallback(LoyaltyLionFragment loyaltyLionFragment) {
        this.fragment = loyaltyLionFragment;
    }

    @Override
    public final void onCallback(boolean success, Object... args) {
        // Nothing is posted once the fragment has left its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new RefreshRunnable(fragment, success));
    }
}
