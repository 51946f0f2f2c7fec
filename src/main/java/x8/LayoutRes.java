package x8;

import com.belrito.base.R;

/**
 * The layouts that the showcase's fragments inflate.
 */
public final class LayoutRes {
    public static final int fragment_group_showcase = R.layout.fragment_group_showcase;
}
