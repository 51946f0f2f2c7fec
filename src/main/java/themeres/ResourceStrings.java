/*
 * Re-exports eleven string ids from the theme's generated R class as static constants under the
 * same names, for fragments that resolve their texts through this class.
 */
package themeres;

import com.belrito.theme1.R;

/**
 * The theme's strings under the names its fragments use.
 */
public final class ResourceStrings {
    public static final int empty_page_title_favorites = R.string.empty_page_title_favorites;
    public static final int empty_page_message_favorites = R.string.empty_page_message_favorites;
    /**
     * The spelling on both sides must stay as it is: the right side must name a field that
     * R.string actually has, and callers use the left.
     */
    public static final int empty_page_buton_title_start_browsing = R.string.empty_page_buton_title_start_browsing;
    public static final int empty_page_title_recently_viewed = R.string.empty_page_title_recently_viewed;
    public static final int empty_page_message_recently_viewed = R.string.empty_page_message_recently_viewed;
    public static final int empty_page_title_search_no_result = R.string.empty_page_title_search_no_result;
    public static final int empty_page_message_search = R.string.empty_page_message_search;
    public static final int empty_page_message_no_items_in = R.string.empty_page_message_no_items_in;
    public static final int empty_page_message_filter = R.string.empty_page_message_filter;
    public static final int search_no_result_text_suggestion = R.string.search_no_result_text_suggestion;
    public static final int search_filter_search_button = R.string.search_filter_search_button;
}
