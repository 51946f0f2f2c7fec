package res;

import com.belrito.R;

/**
 * The app's colours under the names the files use.
 */
public final class ColorRes {
    public static final int color_26 = R.color.color_26;
    public static final int alert_info = R.color.alert_info;
    public static final int base_selected = R.color.base_selected;
}
