package models;

/**
 * {@link model.SortOption} under the name the products query reads its sort key and direction from.
 */
public class SortSettings extends model.SortOption {
}
