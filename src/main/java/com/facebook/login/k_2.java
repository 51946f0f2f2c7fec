package com.facebook.login;

import android.view.View;

import java.util.Objects;

/**
 * The app's outlined helper: a layout's root view, which must be there.
 */
public final class k_2 {
    private k_2() {
    }

    public static View a(View rootView) {
        return Objects.requireNonNull(rootView);
    }
}
