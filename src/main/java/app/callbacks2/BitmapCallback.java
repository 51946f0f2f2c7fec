/*
 * Holds two untyped values and reads them differently depending on which of its five callback
 * interfaces is called, so one class serves several unrelated call sites. Each method casts
 * receiver and argument to the types its own call site stored, and calling it through a different
 * interface throws ClassCastException. The dialog result is posted to the main looper. The Volley
 * response goes to a ResultCallback, and any exception is reported as a failure. The sync work
 * reads the coordinator's store, and the analytics and bitmap paths pass the pair straight on.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga_2;

import java.util.Objects;

import org.json.JSONObject;

import app.listeners2.CheckoutErrorReporterKt;
import app.listeners2.ResultCallback;
import app.listeners2.ResultCallback2;

import tasks.DialogResultTask;

import app.events.ListenerGroup;
import app.media.DecoderStats;
import app.transport.TransportTarget;
import app.sync.SyncGuard.CriticalWork;

public final class BitmapCallback
        implements CriticalWork, ListenerGroup.ListenerEvent, Response.Listener, ResultCallback2, ej {
    /**
     * First bound value; its runtime type depends on the constructing call site and must match the
     * interface method that will later run.
     */
    public final Object receiver;
    public final Object argument;

    public BitmapCallback(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // app.listeners2.ResultCallback2
    public final void onResult(boolean success, Object[] results) {
        BelritoBaseActivity belritoBaseActivity = (BelritoBaseActivity) this.receiver;
        AlertDialog alertDialog = (AlertDialog) this.argument;
        Objects.requireNonNull(belritoBaseActivity);
        // Posting to the main looper lets the dialog task touch the UI even when onResult is
        // called on a background thread; the task runs after onResult returns, not inside it.
        new Handler(Looper.getMainLooper()).post(new DialogResultTask(belritoBaseActivity, alertDialog, success, results));
    }

    @Override // app.sync.SyncGuard.CriticalWork
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.receiver;
        TransportTarget transportTarget = (TransportTarget) this.argument;
        // The store's result for this target is returned unchanged to whoever runs this work.
        return coordinator.store.load(transportTarget);
    }

    @Override // app.events.ListenerGroup.ListenerEvent
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.receiver;
        DecoderStats decoderStats = (DecoderStats) this.argument;
        // Called for each listener of the group in turn. Both calls get the same event time and stats,
        // in this fixed order.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.w(eventTime, decoderStats);
        analyticsListener.F(eventTime, 2, decoderStats);
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        ResultCallback resultCallback = (ResultCallback) this.receiver;
        String request = (String) this.argument;
        JSONObject json = (JSONObject) response;
        // A throw from the success handler, for example while it reads the JSON, is reported with
        // the request string under fixed labels. It is then turned into onResult(false), so the
        // callback can see a failure after an aborted success call.
        try {
            resultCallback.onResult(true, json);
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse(request, e, "BoostSearch", "boostSearch", null);
            resultCallback.onResult(false);
        }
    }

    @Override // com.uxcam.internals.ej
    public final void a(Bitmap bitmap) {
        // Passes both bound values and the bitmap straight to a static helper; nothing is done
        // here.
        ga_2.b((ga_2) this.receiver, (ej) this.argument, bitmap);
    }
}
