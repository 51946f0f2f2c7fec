package res;

import com.belrito.R;

/**
 * The description tab rows' layouts under the names the files use.
 */
public class LayoutRes {
    public static final int item_detail_tab_description_present = R.layout.item_detail_tab_description_present;
    public static final int item_detail_tab_description_present_theme4 = R.layout.item_detail_tab_description_present_theme4;
    public static final int item_detail_tab_description_present_product_desc_theme4 = R.layout.item_detail_tab_description_present_product_desc_theme4;
}
