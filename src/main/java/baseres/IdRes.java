package baseres;

import com.belrito.base.R;

/**
 * The base screens' view ids under the names they use.
 */
public final class IdRes {
    public static final int countdownTimer = R.id.countdownTimer;
    public static final int countdownTimer_divider = R.id.countdownTimer_divider;
}
