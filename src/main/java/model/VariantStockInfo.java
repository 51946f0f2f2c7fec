package model;

/**
 * Whether the store tracks stock for any of a product's variants.
 */
public class VariantStockInfo {
    public boolean isInventoryTracked;
}
