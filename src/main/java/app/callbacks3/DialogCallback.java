/*
 * Holds two objects that are read either as an event time and DecoderStats when forwarded to an
 * AnalyticsListener, or as an activity and an AlertDialog when a result arrives. The result path
 * posts a DialogResultTask to a main-looper Handler, so the task runs on the main thread whatever
 * thread delivers the result.
 */
package app.callbacks3;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.BelritoBaseActivity;

import app.listeners2.ResultCallback2;
import media.DecoderStats;
import playerevents.ListenerRegistry;
import tasks.DialogResultTask;

public final class DialogCallback implements ListenerRegistry.Event, ResultCallback2 {
    public final Object first;
    public final Object second;

    public DialogCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        DecoderStats decoderStats = (DecoderStats) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.V(eventTime, decoderStats);
        // These are the same calls as ActivityCallback.invoke, but V replaces e and 2 replaces 1
        // as the argument to d.
        analyticsListener.d(eventTime, 2, decoderStats);
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        BelritoBaseActivity activity = (BelritoBaseActivity) this.first;
        AlertDialog alertDialog = (AlertDialog) this.second;
        // Handler.post always queues the task, unlike runOnUiThread, which runs it at once when
        // already on the main thread; the activity is used only as task input here.
        new Handler(Looper.getMainLooper()).post(new DialogResultTask(activity, alertDialog, success, results));
    }
}
