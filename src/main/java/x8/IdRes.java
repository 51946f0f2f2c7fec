package x8;

import com.belrito.base.R;

/**
 * The ids of the views that the showcase's fragments look up.
 */
public final class IdRes {
    public static final int viewPager = R.id.viewPager;
}
