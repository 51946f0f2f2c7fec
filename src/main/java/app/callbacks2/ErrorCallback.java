/*
 * Binds two values to page, theme-activity, sync and Volley error callbacks, with each method
 * casting them to the types its call site stored. Page and dialog results are moved onto the UI
 * thread with runOnUiThread, and the sync work returns the coordinator store's lookup result. The
 * Volley error path reports the failed request, then tells the ResultCallback it failed. That path
 * reads the request string from receiver and the callback from argument, the reverse of the
 * response listeners beside it.
 */
package app.callbacks2;

import android.app.AlertDialog;

import com.android.volley.VolleyError;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.theme1.activity.Theme1MainActivity;

import java.util.Objects;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;

import app.checkout.BooleanCallback;

import app.pages.PageActionRunnable;
import app.callbacks4.DispatchRunnable;
import app.transport.TransportTarget;
import app.sync.SyncGuard.CriticalWork;

public final class ErrorCallback
        implements CriticalWork,
        ResultCallback2,
        com.android.volley.Response.ErrorListener,
        BooleanCallback {
    public final Object receiver;
    public final Object argument;

    public ErrorCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // app.listeners2.ResultCallback2
    public final void onResult(boolean success, Object[] results) {
        CommonPageFragment commonPageFragment = (CommonPageFragment) this.receiver;
        String text = (String) this.argument;
        // The fragment must be attached for getActivity() to return an activity; the text is
        // handed to PageActionRunnable on the UI thread.
        commonPageFragment.getActivity().runOnUiThread(new PageActionRunnable(commonPageFragment, text, 2));
    }

    @Override // app.checkout.BooleanCallback
    public final void onFinished(boolean success) {
        Theme1MainActivity theme1MainActivity = (Theme1MainActivity) this.receiver;
        AlertDialog alertDialog = (AlertDialog) this.argument;
        Objects.requireNonNull(theme1MainActivity);
        theme1MainActivity.runOnUiThread(new DispatchRunnable(theme1MainActivity, alertDialog, 4));
    }

    @Override // app.sync.SyncGuard.CriticalWork
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.receiver;
        TransportTarget transportTarget = (TransportTarget) this.argument;
        return coordinator.store.lookup(transportTarget);
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        String request = (String) this.receiver;
        ResultCallback resultCallback = (ResultCallback) this.argument;
        // The Volley error is reported as the cause before the failure result is delivered, so the
        // report is written even if the callback then throws.
        CheckoutErrorReporterKt.reportInvalidResponse(request, volleyError, "BoostSearch", "boostSearch", null);
        resultCallback.onResult(false);
    }
}
