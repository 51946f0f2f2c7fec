package productqueries;

import app.graphql.ShopSchema;

/**
 * The selection of a page of products ({@link p1.ProductPageSelection}) under the name the products query uses.
 */
public final class ProductFieldsDefinition {
    public static final ProductFieldsDefinition INSTANCE = new ProductFieldsDefinition();

    public void define(ShopSchema.ConnectionQuery connection) {
        p1.ProductPageSelection.INSTANCE.c(connection);
    }
}
