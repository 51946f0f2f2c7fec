package l3;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Runs on the basket screen's UI thread once a basket request has answered. Kind 1 hides the
 * progress layout.
 */
public final class BasketProgressHider implements Runnable {
    public final CommonBasketActivity activity;
    public final int kind;

    public BasketProgressHider(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
    }
}
