package res;

import com.belrito.R;

/**
 * The description tab rows' view ids under the names the files use.
 */
public class IdRes {
    public static final int product_description_ly = R.id.product_description_ly;
    public static final int tabTitleTv = R.id.tabTitleTv;
    public static final int view_more_tv = R.id.view_more_tv;
    public static final int desc_webview = R.id.desc_webview;
}
