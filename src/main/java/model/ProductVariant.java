package model;

/**
 * {@link app.model.ProductVariant} under the name some callers use; the most derived of its names.
 */
public class ProductVariant extends app.model.ProductVariant {
}
