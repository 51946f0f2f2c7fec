/*
 * Re-exports four drawable ids from the theme's generated R class as static constants, so
 * fragments can name these images without importing that R.
 */
package themeres;

import com.belrito.theme1.R;

/**
 * The theme's images under the names its fragments use.
 */
public final class ResourceDrawables {
    public static final int no_product_place_holder = R.drawable.no_product_place_holder;
    public static final int no_favourite_place_holder = R.drawable.no_favourite_place_holder;
    public static final int no_recently_place_holder = R.drawable.no_recently_place_holder;
    public static final int no_search_icon = R.drawable.no_search_icon;
}
