package themeres;

import com.belrito.theme1.R;

/**
 * The theme's layouts under the names its fragments use.
 */
public final class ResourceLayouts {
    public static final int fragment_category_theme1 = R.layout.fragment_category_theme1;
    public static final int item_skeleton_news = R.layout.item_skeleton_news;
}
