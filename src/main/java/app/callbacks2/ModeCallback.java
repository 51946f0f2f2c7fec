/*
 * Chooses its result behaviour from the mode fixed at construction, and uses the same target
 * object both as a GraphQL argument list and in a sync reset. Results go to the basket activity
 * when mode is 1 and to the order-note activity otherwise, each on its UI thread. writeTo expects
 * target to be an ArrayList and execute expects an UploadCoordinator, so an instance works only
 * through the interface its target matches.
 */
package app.callbacks2;

import android.app.Activity;

import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.listeners2.ResultCallback2;

import app.callbacks4.OrderNoteResultRunnable;
import app.callbacks4.BasketErrorRunnable;

import app.graphql.ShopSchema;
import app.sync.SyncGuard.CriticalWork;

public final class ModeCallback
        implements CriticalWork, ResultCallback2, ShopSchema.ArgumentsDefinition {
    /** Selects the behaviour of {@link #onResultList}: 1 for the basket, anything else for the order note. */
    public final int mode;
    public final Object target;

    public ModeCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // app.listeners2.ResultCallback2
    public final void onResult(boolean success, Object[] results) {
        // Example: mode 1 with a CommonBasketActivity posts BasketErrorRunnable, while mode 0 or 7
        // casts to CommonOrderNoteActivity and throws ClassCastException if the target is a basket
        // activity.
        switch (this.mode) {
            case 1:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                Objects.requireNonNull(commonBasketActivity);
                commonBasketActivity.runOnUiThread(new BasketErrorRunnable(commonBasketActivity, success, results));
                break;
            default:
                Activity activity = (CommonOrderNoteActivity) this.target;
                Objects.requireNonNull(activity);
                activity.runOnUiThread(new OrderNoteResultRunnable(activity, success, results, 0));
                break;
        }
    }

    @Override // app.graphql.ShopSchema.ArgumentsDefinition
    public final void writeTo(ShopSchema.ArgumentsWriter writer) {
        writer.writeList((ArrayList) this.target, androidx.constraintlayout.core.state.QuotedItemWriter.INSTANCE);
    }

    @Override // app.sync.SyncGuard.CriticalWork
    public final Object execute() {
        ((UploadCoordinator) this.target).metrics.reset();
        return null;
    }
}
