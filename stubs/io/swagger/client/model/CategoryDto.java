// Stands in for the maker's generated REST client's model CategoryDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A collection of the store.
 */
public class CategoryDto {
    private String id;
    private String handle;

    public String getId() {
        return id;
    }

    /** The id, under the name the deep links use. */
    public String getCategoryID() {
        return id;
    }

    public String getHandle() {
        return handle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
