/*
 * One object serves three roles, and each role reads owner and extra as different types. As a
 * ResultCallback2 it updates a CommonReviewFragment (owner) with a message text (extra). As a
 * ResultListener it posts loaded filter results to the main thread for a CommonFiltersActivity
 * with a BooleanCallback. As a Volley error listener it reports the error for a resource name and
 * completes a ResultCallback with false. The constructor arguments decide which role works;
 * calling another role's method fails on its casts.
 */
package app.callbacks4;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.List;
import java.util.Objects;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;
import app.checkout.BooleanCallback;
import app.checkout.ResultListener;

public final class MultiResultCallback implements ResultListener, ResultCallback2, Response.ErrorListener {
    public final Object extra;
    public final Object owner;

    public MultiResultCallback(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onResult(boolean success, Object[] result) {
        Fragment commonReviewFragment = (CommonReviewFragment) this.owner;
        String text = (String) this.extra;
        // Each UI post checks getActivity() because a fragment detached from its activity returns
        // null, and such a fragment gets no update.
        if (commonReviewFragment.getActivity() != null) {
            // The code-3 runnable is posted first on every outcome, and then either the success
            // message or the failure toast.
            commonReviewFragment.getActivity().runOnUiThread(new FragmentActionRunnable(commonReviewFragment, 3));
        }
        if (success) {
            if (commonReviewFragment.getActivity() != null) {
                commonReviewFragment.getActivity().runOnUiThread(new FragmentMessageRunnable(commonReviewFragment, text, 2));
                return;
            }
            return;
        }
        if (commonReviewFragment.getActivity() != null) {
            commonReviewFragment.getActivity().runOnUiThread(new z4.FailureToastTask(commonReviewFragment, result, 1));
        }
    }

    @Override
    public void onLoaded(List items, String cursor, Integer count, Boolean hasMore, List filters, int index) {
        CommonFiltersActivity commonFiltersActivity = (CommonFiltersActivity) this.owner;
        BooleanCallback callback = (BooleanCallback) this.extra;
        Objects.requireNonNull(commonFiltersActivity);
        // Posting through a main-looper Handler always queues the task for a later pass of the
        // message loop, even when this is already the main thread.
        new Handler(Looper.getMainLooper()).post(new FilterResultTask(commonFiltersActivity, items, filters, index, cursor, hasMore, callback));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String resource = (String) this.owner;
        ResultCallback callback = (ResultCallback) this.extra;
        // The error is reported before the callback receives false, and the stack trace is printed
        // last.
        CheckoutErrorReporterKt.reportInvalidResponse("", volleyError, "Weglot", resource, null);
        callback.onResult(false);
        volleyError.printStackTrace();
    }
}
