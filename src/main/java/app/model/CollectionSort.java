package app.model;

/**
 * A collection's product order: its storefront sort key (a) and whether it is reversed (h).
 */
public class CollectionSort {
    public aa.o_2.e9_2 a;
    public boolean h;
}
