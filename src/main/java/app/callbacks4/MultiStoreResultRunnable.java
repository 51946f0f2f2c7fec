package app.callbacks4;

import com.belrito.base.activity.CommonMultiStoreListActivity;

import java.util.List;

import app.checkout.AlertDialogHelper;
import io.swagger.client.model.StoreDto;

/**
 * The store list's answer on the UI thread: the stores (the first value) are listed, or the
 * no-connection alert offers to load them again.
 */
public final class MultiStoreResultRunnable implements Runnable {
    public final boolean success;
    public final Object[] values;
    public final CommonMultiStoreListActivity activity;

    public MultiStoreResultRunnable(boolean success, Object[] values, CommonMultiStoreListActivity activity) {
        this.success = success;
        this.values = values;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(android.view.View.GONE);
        if (success && values != null && values.length > 0) {
            activity.showStores((List<StoreDto>) values[0]);
        } else {
            new AlertDialogHelper(activity).showNoConnectionAlert(activity::loadStores, true, null);
        }
    }
}
