package model;

/**
 * The store's collection settings record, kept in the local store.
 */
public class ProductCollection {
}
