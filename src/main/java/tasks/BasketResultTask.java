package tasks;

import com.belrito.base.activity.CommonBasketActivity;

import app.callbacks4.BasketErrorRunnable;

/**
 * {@link BasketErrorRunnable} under the name the recreated checkout's answer uses: the basket and
 * totals refresh, or the message is shown.
 */
public final class BasketResultTask extends BasketErrorRunnable {
    public BasketResultTask(CommonBasketActivity activity, boolean success, Object[] results) {
        super(activity, success, results);
    }
}
