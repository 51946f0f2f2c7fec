// Stands in for the maker's generated REST client's model ShowcaseDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * A home screen showcase with its items.
 */
public class ShowcaseDTO {
    private Boolean active;
    private List<Group> groups;
    private String id;
    private List<ShowcaseItemDto> items;
    private ShowcaseColorDto colors;
    private Boolean published;
    private String type;

    public Boolean a() {
        return active;
    }

    public List<Group> b() {
        return groups;
    }

    public String c() {
        return id;
    }

    public List<ShowcaseItemDto> d() {
        return items;
    }

    public ShowcaseColorDto e() {
        return colors;
    }

    public Boolean f() {
        return published;
    }

    public String g() {
        return type;
    }
}
