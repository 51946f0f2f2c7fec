package tasks;

import com.belrito.base.activity.CustomizeProductDetailActivity;

/**
 * The action of the customiser's error dialog; mode 1 closes the customiser, whose products could
 * not load.
 */
public final class ProductDetailTask implements Runnable {
    public final CustomizeProductDetailActivity activity;
    public final int mode;

    public ProductDetailTask(CustomizeProductDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            activity.finish();
        }
    }
}
