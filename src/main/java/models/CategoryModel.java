package models;

/**
 * A collection under the name the list and filter callbacks use; the app keeps it as
 * {@link app.model.CategoryModel}.
 */
public abstract class CategoryModel {
    /** The collection's storefront id. */
    public abstract String getCategoryId();
}
