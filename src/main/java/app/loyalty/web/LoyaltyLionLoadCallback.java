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
        LoyaltyLionFragment loyaltyLionFragment = this.fragment;
        // No activity means the fragment is detached, so the result and its args are discarded
        // instead of being posted to the UI thread.
        if (loyaltyLionFragment.getActivity() == null) {
            return;
        }
        loyaltyLionFragment.getActivity().runOnUiThread(new ResultRunnable(loyaltyLionFragment, success, args, 1));
    }
}
