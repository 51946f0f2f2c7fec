package androidx.core.widget;

import android.content.Intent;
import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.adapter.ReviewListAdapter;

import app.listeners2.AppBootstrap;

/**
 * The app's small runnables on a target; kind 8 is the start-up sequence's refresh: once no load
 * is outstanding, the app opens; kind 5 is a review vote that failed: the list redraws (its button
 * on again) and says so; kind 2 is a basket's checkout whose address is to be chosen: the app's
 * checkout opens at its shipping step.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            AppBootstrap bootstrap = (AppBootstrap) target;
            // Loads that end together each post a refresh: the app opens once, as openApp finishes the start screen.
            if (bootstrap.visitedScreens.isEmpty() && !((android.app.Activity) AppBootstrap.appContext).isFinishing()) {
                bootstrap.openApp();
            }
        } else if (kind == 2) {
            CommonBasketActivity activity = (CommonBasketActivity) target;
            activity.startActivity(new Intent(activity, CommonCheckoutActivity.class));
        } else if (kind == 5) {
            ReviewListAdapter adapter = (ReviewListAdapter) target;
            adapter.notifyDataSetChanged();
            Toast.makeText(adapter.context, R.string.review_vote_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
