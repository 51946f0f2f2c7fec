package app.model;

/**
 * {@link model.SortOption} under the name the start-up sequence creates it with, and the sort
 * order the product list handlers take as ProductQuery, FilterSet or SortOptions.
 */
public class SortOption extends model.SortOption implements ProductQuery, FilterSet {
}
