/*
 * Re-exports four of the base module's drawable ids as int constants, so base screens refer to
 * them by these names.
 */
package baseres;

import com.belrito.base.R;

/**
 * The base screens' images under the names they use.
 */
public final class IconRes {
    public static final int rounded_quick_sort_bg1 = R.drawable.rounded_quick_sort_bg1;
    public static final int rounded_quick_sort_bg2_orange = R.drawable.rounded_quick_sort_bg2_orange;
    public static final int rounded_quick_sort_bg2_red = R.drawable.rounded_quick_sort_bg2_red;
    public static final int rounded_quick_sort_bg2_blue = R.drawable.rounded_quick_sort_bg2_blue;
}
