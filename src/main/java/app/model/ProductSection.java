package app.model;

/**
 * A showcase section filled from a collection, as its product loader takes it: the collection
 * request, with the section the products go to and how many it shows.
 */
public class ProductSection extends CollectionRequest {
    public ShowcaseSection collection;
    public Integer limit;
}
