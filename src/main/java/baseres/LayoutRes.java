package baseres;

import com.belrito.base.R;

/**
 * The base screens' layouts under the names they use.
 */
public final class LayoutRes {
    public static final int countdown_category_layout = R.layout.countdown_category_layout;
}
