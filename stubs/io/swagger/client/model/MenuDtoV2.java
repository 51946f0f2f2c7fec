// Stands in for the maker's generated REST client's model MenuDtoV2 (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A menu entry; the app keeps the types it knows.
 */
public class MenuDtoV2 {
    private TypeEnum type;

    public TypeEnum A() {
        return type;
    }

    public enum TypeEnum {
        SEARCH, NOTIFICATION, ALL_PRODUCT, URL, BLOG, PAGE, ABOUT, GROUP, RECENTLY_VIEWED, PRODUCT, SHOWCASE, MORE_TAB, CATEGORY, FAVORITES, LOYALTY, MY_ORDER, SHOPNEY_MESSAGE, ALL_COLLECTION, BASKET, MY_ACCOUNT;

        public String getValue() {
            return name();
        }
    }
}
