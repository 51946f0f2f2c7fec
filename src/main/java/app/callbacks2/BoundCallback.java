/*
 * Binds a receiver and an argument to shipping, startup, sync, search-response and Firebase
 * messaging callbacks, one per implemented interface. UI results go through runOnUiThread or a
 * main-looper Handler, so their runnables run on the main thread after the callback returns. The
 * sync work hands an iterable to the coordinator's store and returns null. The Volley listener
 * forwards JSON and turns any exception from the handler into a reported failure. The casts in
 * each method must match what the constructing site stored.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Objects;

import org.json.JSONObject;

import app.listeners2.AppBootstrap;
import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;

import app.checkout.BooleanCallback;

import app.callbacks.ShippingDefaultRunnable;
import app.dispatch.DispatchRunnable;
import app.sync.SyncGuard.CriticalWork;

/** Shared two-value callback; what the values are depends on the interface it is invoked through. */
public final class BoundCallback
        implements CriticalWork,
        OnCompleteListener,
        ResultCallback2,
        com.android.volley.Response.Listener,
        BooleanCallback {
    public final Object receiver;
    public final Object argument;

    public BoundCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // app.listeners2.ResultCallback2
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.receiver;
        Object[] requestArgs = (Object[]) this.argument;
        // getActivity() must return an activity here, so the fragment must still be attached when
        // the result arrives, or runOnUiThread is called on null and throws.
        commonShippingFragment.getActivity().runOnUiThread(new ShippingDefaultRunnable(commonShippingFragment, success, requestArgs, results, 1));
    }

    @Override // app.checkout.BooleanCallback
    public final void onFinished(boolean success) {
        AppBootstrap appBootstrap = (AppBootstrap) this.receiver;
        String value = (String) this.argument;
        Objects.requireNonNull(appBootstrap);
        // The string reaches DispatchRunnable on the main thread after onFinished returns, not
        // during the call.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(appBootstrap, value, 3));
    }

    @Override // app.sync.SyncGuard.CriticalWork
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.receiver;
        Iterable items = (Iterable) this.argument;
        coordinator.store.processAll(items);
        // processAll is run for its effect on the store; null is returned because the work
        // interface requires a return value.
        return null;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        ResultCallback resultCallback = (ResultCallback) this.receiver;
        String request = (String) this.argument;
        JSONObject json = (JSONObject) response;
        try {
            // If the success handler throws, the request and exception are reported under fixed
            // labels and the callback then receives onResult(false).
            resultCallback.onResult(true, json);
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse(request, e, "BoostSearch", "searhaniseRequest", null);
            resultCallback.onResult(false);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        com.google.firebase.messaging.IntentTasks.finish((EnhancedIntentService) this.receiver, (Intent) this.argument, task);
    }
}
