package app.model;

/**
 * {@link model.SortOption} (through {@link models.SortSettings}) under the name the start-up
 * sequence creates it with, and the sort order the product list handlers take as ProductQuery, FilterSet or SortOptions.
 */
public class SortOption extends models.SortSettings implements ProductQuery, FilterSet {
}
