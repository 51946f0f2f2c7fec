package com.belrito.base.adapter;

import android.app.Activity;

/**
 * The grouped side menu's rows; its language and currency row opens the choice screen from the
 * activity that shows the menu.
 */
public class CommonGroupMenuAdapter {
    public final Activity activity;

    public CommonGroupMenuAdapter(Activity activity) {
        this.activity = activity;
    }
}
