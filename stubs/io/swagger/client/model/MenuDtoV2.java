// Stands in for the maker's generated REST client's model MenuDtoV2 (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * A menu entry; the app keeps the types it knows. Its target is a category's id, a page's or
 * blog's handle, or an address, as its type needs; a group holds its rows.
 */
public class MenuDtoV2 {
    private TypeEnum type;
    private String id;
    private String title;
    private Integer sequence;
    private String categoryId;
    private String handle;
    private String url;
    private List<MenuDtoV2> children;

    public TypeEnum A() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getHandle() {
        return handle;
    }

    public String getUrl() {
        return url;
    }

    public List<MenuDtoV2> getChildren() {
        return children;
    }

    public enum TypeEnum {
        SEARCH, NOTIFICATION, ALL_PRODUCT, URL, BLOG, PAGE, ABOUT, GROUP, RECENTLY_VIEWED, PRODUCT, SHOWCASE, MORE_TAB, CATEGORY, FAVORITES, LOYALTY, MY_ORDER, SHOPNEY_MESSAGE, ALL_COLLECTION, BASKET, MY_ACCOUNT;

        public String getValue() {
            return name();
        }
    }
}
