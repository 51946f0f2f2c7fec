package res;

import com.belrito.R;

/**
 * The app's icons under the names the files use.
 */
public final class IconRes {
    public static final int warning_icon = R.drawable.warning_icon;
    public static final int alert_info = R.drawable.alert_info;
    public static final int order_success_icon = R.drawable.order_success_icon;
}
