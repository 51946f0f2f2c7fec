package com.facebook.login;

import android.view.View;

import java.util.Objects;

/**
 * The app's outlined helper: a layout's root view, which must be there.
 */
public final class RootViews {
    private RootViews() {
    }

    public static View require(View rootView) {
        return Objects.requireNonNull(rootView);
    }
}
