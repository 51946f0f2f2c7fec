package model;

/**
 * {@link app.model.BasketProduct} under the name some callers use; the most derived of its names.
 */
public class BasketProduct extends common.BasketProduct {
}
