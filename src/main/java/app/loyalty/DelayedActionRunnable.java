/*
 * Runs one of two deferred actions on a stored target with a stored flag, chosen by mode.
 */
package app.loyalty;

import com.belrito.base.fragment.loyalty.SmileIOFragment;

import java.util.Objects;

public final class DelayedActionRunnable implements Runnable {
    /** 0 forwards the flag to a FlagDispatcher; any other value refreshes the owning SmileIOFragment. */
    public final int mode;
    public final Object target;
    public final boolean flag;

    public DelayedActionRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((FlagDispatcher) this.target).receiver.accept(this.flag);
                break;
            default:
                SmileIOFragment.ResultHandler resultHandler = (SmileIOFragment.ResultHandler) this.target;
                Objects.requireNonNull(resultHandler);
                // In this branch a false flag does nothing, and the outer fragment is refreshed
                // only when the flag is true.
                if (this.flag) {
                    resultHandler.outer.refresh();
                    break;
                }
                break;
        }
    }
}
