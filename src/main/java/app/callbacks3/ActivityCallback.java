package app.callbacks3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonBasketActivity;

import app.checkout.BooleanCallback;
import app.checkout.FlagCallback;
import media.DecoderStats;
import playerevents.ListenerRegistry;
import tasks.BasketResultTask;

/**
 * type only selects the onFinished branch; invoke and onToggled ignore it.
 */
public final class ActivityCallback implements ListenerRegistry.Event, BooleanCallback, FlagCallback {
    public final int type;
    public final Object first;
    public final Object second;

    public ActivityCallback(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener.a_2 eventTime = (AnalyticsListener.a_2) this.first;
        DecoderStats decoderStats = (DecoderStats) this.second;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        analyticsListener.e(eventTime, decoderStats);
        // Same pattern as DialogCallback, but d gets 1 here instead of 2.
        analyticsListener.d(eventTime, 1, decoderStats);
    }

    @Override
    public final void onFinished(boolean success) {
        // type 1 handles the basket result, any other type the product detail result
        switch (this.type) {
            case 1:
                // Type 1: first is the basket activity and second is an Object[] passed on
                // unchanged.
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.first;
                Object[] results = (Object[]) this.second;
                basketActivity.runOnUiThread(new BasketResultTask(basketActivity, success, results));
                return;
            default:
                // TODO [product] the customiser's product load: CustomizeProductDetailActivity.ProductLoadCallback, showProducts, ProductDetailTask
                return;
        }
    }

    @Override
    public final void onToggled(boolean success) {
        // TODO [product] the item list's dialog: ItemListDialogTask
    }
}
