/*
 * One holder of two untyped objects and an int serves three callback roles, and each role casts
 * first and second to different types. A caller must therefore build it with the pair that matches
 * the interface it will be called through, or the cast fails with ClassCastException. As a
 * ListenerRegistry event it forwards an event time and DecoderStats to an AnalyticsListener. As a
 * BooleanCallback it handles either a basket result or a product-detail result, chosen by type. As
 * a FlagCallback it posts an item-list dialog update onto the owning activity's UI thread.
 */
package app.callbacks3;

import android.app.AlertDialog;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.ArrayList;

import adaptertasks.ItemListDialogTask;
import app.checkout.AlertDialogHelper;
import app.checkout.BooleanCallback;
import app.checkout.FlagCallback;
import media.DecoderStats;
import playerevents.ListenerRegistry;
import resources.StringRes;
import tasks.BasketResultTask;
import tasks.ProductDetailTask;

public final class ActivityCallback implements ListenerRegistry.Event, BooleanCallback, FlagCallback {
    /**
     * Only onFinished reads this: 1 selects the basket branch and every other value selects the
     * product-detail branch; invoke and onToggled ignore it.
     */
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
        // After e, the same event time and stats go to d with the literal 1; DialogCallback makes
        // the matching pair of calls with 2 instead.
        analyticsListener.d(eventTime, 1, decoderStats);
    }

    @Override
    public final void onFinished(boolean success) {
        // type 1 handles the basket result, any other type the product detail result
        switch (this.type) {
            case 1:
                CommonBasketActivity basketActivity = (CommonBasketActivity) this.first;
                Object[] results = (Object[]) this.second;
                // Posting through runOnUiThread lets onFinished be called from any thread while
                // the basket activity handles the result on its main thread.
                basketActivity.runOnUiThread(new BasketResultTask(basketActivity, success, results));
                return;
            default:
                CustomizeProductDetailActivity.ProductLoadCallback productLoadCallback =
                        (CustomizeProductDetailActivity.ProductLoadCallback) this.first;
                ArrayList items = (ArrayList) this.second;
                // On success the items are shown starting at index 0 and no dialog is built.
                if (success) {
                    CustomizeProductDetailActivity productActivity = productLoadCallback.activity;
                    productActivity.showProducts(items, 0);
                    return;
                }
                AlertDialogHelper alertDialogHelper = new AlertDialogHelper(productLoadCallback.activity);
                String message = productLoadCallback.activity.getString(StringRes.ann_error_has_occured);
                String buttonTitle = productLoadCallback.activity.getString(StringRes.button_title_ok);
                CustomizeProductDetailActivity dialogActivity = productLoadCallback.activity;
                // On failure an alert with the error text and an OK button is shown, with a
                // ProductDetailTask for the same activity and the value 1 passed to showAlert
                // together with false.
                alertDialogHelper.showAlert(message, buttonTitle, new ProductDetailTask(dialogActivity, 1), false);
                return;
        }
    }

    @Override
    public final void onToggled(boolean success) {
        Theme1ItemListAdapter.ItemListHolder itemListHolder = (Theme1ItemListAdapter.ItemListHolder) this.first;
        // The adapter's context is cast to BelritoBaseActivity below, so the holder must belong to
        // an adapter whose context is that activity type.
        AlertDialog alertDialog = (AlertDialog) this.second;
        ((BelritoBaseActivity) itemListHolder.adapter.context).runOnUiThread(new ItemListDialogTask(itemListHolder, alertDialog, success));
    }
}
