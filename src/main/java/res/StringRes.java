/*
 * Maps field names to the app's R.string ids; the subclasses StringIds and resources.StringRes
 * inherit every field, so all three names give the same values and a field added here is reachable
 * through each.
 */
package res;

import com.belrito.R;

/**
 * The app's strings under the names the files use.
 */
public class StringRes {
    /**
     * Each constant is a resource id to pass to getString or a view setter, not the text itself.
     */
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int alert_title_info = R.string.alert_title_info;
    /**
     * Field and resource names must match exactly, spelling included, or this class will not
     * compile.
     */
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int product_detail_tab_description = R.string.product_detail_tab_description;
    public static final int application_alert_button_title_force_update = R.string.application_alert_button_title_force_update;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int application_alert_message_thank_you = R.string.application_alert_message_thank_you;
    public static final int application_alert_message_current_version = R.string.application_alert_message_current_version;
    public static final int application_alert_message_please_fill = R.string.application_alert_message_please_fill;
    /**
     * Field order carries no meaning, since each value is looked up by name, so entries can be
     * added anywhere.
     */
    public static final int basket_out_of_stock_button = R.string.basket_out_of_stock_button;
    public static final int basket_out_of_stock_content = R.string.basket_out_of_stock_content;
    public static final int basket_out_of_stock_title = R.string.basket_out_of_stock_title;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int basket_enter_discount_code = R.string.basket_enter_discount_code;
    public static final int cart_protection_no_coverage = R.string.cart_protection_no_coverage;
    public static final int reset_password_alert_message_success = R.string.reset_password_alert_message_success;
    public static final int login_alert_message_email_cannot_empty = R.string.login_alert_message_email_cannot_empty;
    public static final int login_alert_message_password_cannot_empty = R.string.login_alert_message_password_cannot_empty;
    public static final int no_connection_500_pop_up = R.string.no_connection_500_pop_up;
    public static final int no_connection_shop_web = R.string.no_connection_shop_web;
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
    public static final int search_filter_text_items = R.string.search_filter_text_items;
    public static final int search_filter_text_filter = R.string.search_filter_text_filter;
}
