package fields;

import aa.o_2;

/**
 * Selects the title and handle of a collection found by its handle (its id comes with every collection).
 */
public final class HandleSelector implements graph.Order.CollectionSelector {
    public static final HandleSelector INSTANCE = new HandleSelector();

    @Override
    public void select(o_2.v2_2 collection) {
        collection.b("title");
        collection.b("handle");
    }
}
