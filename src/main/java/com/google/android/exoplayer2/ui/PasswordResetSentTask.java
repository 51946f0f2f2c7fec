package com.google.android.exoplayer2.ui;

import com.belrito.base.activity.CommonForgotPasswordActivity;

/** A queued action, chosen by {@link #kind}: 2 leaves the reset password screen once the mail is sent. */
public final class PasswordResetSentTask implements Runnable {

    public final Object target;
    public final int kind;

    public PasswordResetSentTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((CommonForgotPasswordActivity) target).onBackPressed();
        }
    }
}
