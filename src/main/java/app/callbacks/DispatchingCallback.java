/*
 * Moves an asynchronous result onto the main thread before handling it. Kind 0 wraps the result in
 * a ResultRunnable on the shipping fragment's activity. Other kinds post a ReviewSortRunnable for
 * the bootstrap host through a main-looper Handler.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import app.listeners2.AppBootstrap;
import app.listeners2.ResultCallback;
import app.listeners2.ReviewSortRunnable;

/**
  * Passes the result on by {@code kind}: 0 to the shipping fragment's UI thread,
  * any other kind to the app bootstrap on the main looper.
  */
public final class DispatchingCallback implements ResultCallback {
    public final int kind;
    public final Object target;

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(boolean success, Object[] objects) {
        switch (kind) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) target;
                // A detached fragment has no activity, so the result is dropped without any
                // callback.
                if (fragment.getActivity() != null) {
                    fragment.getActivity()
                            .runOnUiThread(new ResultRunnable(fragment, success, objects, 0));
                }
                break;
            }
            default: {
                AppBootstrap host = (AppBootstrap) target;
                Objects.requireNonNull(host);
                // The target here is not a fragment with an activity, so a new main-looper Handler
                // takes the place of runOnUiThread.
                new Handler(Looper.getMainLooper())
                        .post(new ReviewSortRunnable(host, success, objects));
                break;
            }
        }
    }
}
