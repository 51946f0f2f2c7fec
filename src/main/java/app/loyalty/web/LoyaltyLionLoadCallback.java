/*
 * Hands a load result and its arguments to the fragment's UI thread through a ResultRunnable.
 */
package app.loyalty.web;

import app.callbacks.ResultRunnable;
import app.listeners2.ResultCallback;

import com.belrito.base.fragment.loyalty.LoyaltyLionFragment;

public final class LoyaltyLionLoadCallback implements ResultCallback {
    public final LoyaltyLionFragment fragment;

    public LoyaltyLionLoadCallback(LoyaltyLionFragment loyaltyLionFragment) {
        this.fragment = loyaltyLionFragment;
    }

    @Override
    public final void onCallback(boolean success, Object... args) {
        // A fragment with no activity has no UI thread to post to, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new ResultRunnable(fragment, success, args, 1));
    }
}
