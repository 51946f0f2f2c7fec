package app.model;

/**
 * An order the backend pages a product's reviews in, sent by its name ({@link ReviewSort}'s keys).
 */
public interface SortKey {
    String name();
}
