package com.facebook.login;

import java.util.Iterator;

import com.belrito.BelritoApplication;

/**
 * The app's outlined helper: the product ids of the basket, from its quantities.
 */
public final class BasketProductIds {
    private BasketProductIds() {
    }

    public static Iterator<String> iterator(BelritoApplication application) {
        return application.getQuantities().keySet().iterator();
    }
}
