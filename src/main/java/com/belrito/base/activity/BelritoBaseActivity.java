package com.belrito.base.activity;

import android.content.Context;
import android.view.View;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens.
 */
public class BelritoBaseActivity extends AppCompatActivity {

    /** Read by the callbacks before they post to the screen; carries no state of its own. */
    public static int initMarker;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The context that this screen's dialogs and helpers are shown from. */
    public Context getActivityContext() {
        return this;
    }

    /** Hides the screen's progress view, when it has one. */
    public void hideProgress() {
        View progressView = findViewById(com.belrito.base.R.id.progressView);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /** The screen's handler on the main thread, for its delayed actions. */
    public Handler getHandler() {
        return handler;
    }
}
