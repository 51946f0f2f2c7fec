package app.resources;

import com.belrito.R;

/**
 * The app's colours under the names the web checkout uses.
 */
public final class AppColors {
    public static final int color_26 = R.color.color_26;
    public static final int base_selected = R.color.base_selected;
}
