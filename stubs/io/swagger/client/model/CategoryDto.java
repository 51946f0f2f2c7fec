// Stands in for the maker's generated REST client's model CategoryDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A collection of the store; the same thing as the app's CategoryModel, whose fields it keeps.
 */
public class CategoryDto extends app.model.CategoryModel {

    public void setId(String id) {
        this.id = id;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }
}
