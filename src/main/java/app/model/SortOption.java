package app.model;

/**
 * {@link model.SortOption} under the name the start-up sequence creates it with.
 */
public class SortOption extends model.SortOption {
}
