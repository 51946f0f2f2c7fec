/*
 * Holds two objects that are read either as an event time and Player.b_2 forwarded to k0, or as a
 * shipping fragment and a UserRecord. A shipping result is wrapped in a ShippingResultRunnable and
 * posted to the fragment's activity UI thread.
 */
package app.callbacks3;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.fragment.CommonShippingFragment;

import app.listeners2.ResultCallback2;
import models.UserRecord;
import playerevents.ListenerRegistry;
import app.callbacks.ShippingResultRunnable;

public final class ShippingCallback implements ListenerRegistry.Event, ResultCallback2 {
    public final Object first;
    public final Object second;

    public ShippingCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        Player.b_2 playerInfo = (Player.b_2) this.second;
        ((AnalyticsListener) listener).k0(eventTime, playerInfo);
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonShippingFragment fragment = (CommonShippingFragment) this.first;
        UserRecord userRecord = (UserRecord) this.second;
        // getActivity() is called when the result arrives, so the fragment must still be attached
        // to an activity then, or this line throws.
        fragment.getActivity().runOnUiThread(new ShippingResultRunnable(fragment, success, userRecord, results));
    }
}
