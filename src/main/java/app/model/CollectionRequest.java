package app.model;

/**
 * A collection's products to load: the collection id (a), how many (h) and their order (i).
 */
public class CollectionRequest {
    public String a;
    public int h;
    public CollectionSort i;
}
