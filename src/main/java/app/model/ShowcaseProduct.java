package app.model;

/**
 * A product entry of a showcase section filled from a collection: its own id, the product's id
 * and its type ("PRODUCT").
 */
public class ShowcaseProduct {
    public String id;
    public String productId;
    public String type;
}
