package errortasks;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * On the UI thread: a request of a screen failed. Kind 3 is the address screen, whose address could
 * not go on the checkout: its progress goes and the storefront's message (else the generic error)
 * shows.
 */
public final class ResultErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] data;
    public final int kind;

    public ResultErrorRunnable(Object target, Object[] data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
            activity.progressView.setVisibility(View.GONE);
            activity.showError(data);
        }
    }
}
