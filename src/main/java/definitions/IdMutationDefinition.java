package definitions;

import aa.o_2;

/**
 * A mutation on one object: the selector writes its field for the id.
 */
public final class IdMutationDefinition implements o_2.w7_2 {
    public final da.e_2 id;
    public final graph.Order.Selector selector;

    public IdMutationDefinition(da.e_2 id, graph.Order.Selector selector) {
        this.id = id;
        this.selector = selector;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        selector.select(mutation, id);
    }
}
