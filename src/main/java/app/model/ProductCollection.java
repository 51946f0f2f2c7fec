package app.model;

/**
 * The same record as {@link model.ProductCollection}, under the name some callers use.
 */
public class ProductCollection extends model.ProductCollection {
}
