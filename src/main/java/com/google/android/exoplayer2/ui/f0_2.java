package com.google.android.exoplayer2.ui;

import app.listeners.FragmentCallbacks;

/** One of several queued actions, chosen by {@link #kind}. */
public final class f0_2 implements Runnable {

    public final Object target;
    public final int kind;

    public f0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The error dialog's retry: starts the start-up sequence again.
                ((FragmentCallbacks) target).onConfirm("YES");
                return;
            case 3:
                // The profile form's name was saved.
                ((com.belrito.base.fragment.CommonEditProfileFragment) target).onProfileSaved();
                return;
            case 5: {
                // The web checkout's order is placed: it is finished once.
                app.checkout.CartWebViewClient client = (app.checkout.CartWebViewClient) target;
                client.busy = true;
                com.belrito.base.activity.CommonWebCheckoutActivity.finishOrder(client.activity);
                return;
            }
        }
    }
}
