package com.appsflyer.internal;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * A checkout step's change went through (kind 3): the progress of the screen the step is on hides.
 */
public final class CheckoutStepDoneTask implements Runnable {
    public final Object target;
    public final int kind;

    public CheckoutStepDoneTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && ((Fragment) target).getActivity() instanceof BelritoBaseActivity) {
            ((BelritoBaseActivity) ((Fragment) target).getActivity()).hideProgress();
        }
    }
}
