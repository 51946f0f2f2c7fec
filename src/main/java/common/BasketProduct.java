package common;

/**
 * {@link app.model.BasketProduct} under the name some callers use.
 */
public class BasketProduct extends app.model.BasketProduct {
}
