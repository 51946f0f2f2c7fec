package com.belrito.base.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BelritoBaseActivity extends AppCompatActivity {

    /** The context that this screen's dialogs and helpers are shown from. */
    public Context getActivityContext() {
        return this;
    }
}
