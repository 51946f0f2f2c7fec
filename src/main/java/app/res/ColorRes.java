package app.res;

import com.belrito.base.R;

/**
 * The colours some callers name through this class.
 */
public final class ColorRes {
    public static final int base_gray_color = R.color.base_gray_color;

    private ColorRes() {
    }
}
