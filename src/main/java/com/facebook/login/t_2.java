package com.facebook.login;

import java.util.Iterator;

import com.belrito.BelritoApplication;

/**
 * The app's outlined helper: the product ids of the basket, from its quantities.
 */
public final class t_2 {
    private t_2() {
    }

    public static Iterator<String> a(BelritoApplication application) {
        return application.getQuantities().keySet().iterator();
    }
}
