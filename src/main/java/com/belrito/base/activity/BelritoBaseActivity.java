package com.belrito.base.activity;

import android.content.Context;
import android.view.View;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.base.fragment.BaseFragment;

/**
 * The base of the app's screens.
 */
public class BelritoBaseActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The context that this screen's dialogs and helpers are shown from. */
    public Context getActivityContext() {
        return this;
    }

    /**
     * Shows the fragment in the container in place of the one there, under the tag on the back
     * stack, so that back returns to the earlier one; animation 0 is none, the only kind used.
     */
    public void replaceFragment(int containerId, BelritoBaseActivity activity, BaseFragment fragment, String tag, short animation) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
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
