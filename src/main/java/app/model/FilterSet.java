package app.model;

/**
 * A product list's sort order under the name its handlers take it by; {@link SortOption} is the
 * one implementation.
 */
public interface FilterSet {
}
