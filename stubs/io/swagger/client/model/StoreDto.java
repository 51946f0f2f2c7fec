// Stands in for the maker's generated REST client's model of a multi-store app's store (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * One store of a multi-store app: its id, its name and its storefront's address.
 */
public class StoreDto {
    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
