// Stand-in for the visit tracker SDK's request parameters, under the short name the files call.
package vf;

public enum b_2 {
    ACTION_NAME, DOWNLOAD, ECOMMERCE_ITEMS, EVENT_ACTION, EVENT_CATEGORY, EVENT_NAME, EVENT_VALUE,
    ORDER_ID, SEARCH_KEYWORD, URL_PATH, USER_ID, VISIT_SCOPE_CUSTOM_VARIABLES
}
