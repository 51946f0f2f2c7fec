package fields;

import aa.o_2;

/**
 * The selection of each node of a batch asked for by id: a product's fields (ProductNodeSelection), a
 * collection's title and handle.
 */
public final class BatchNodeSelector implements o_2.z7 {
    public static final BatchNodeSelector INSTANCE = new BatchNodeSelector();

    @Override
    public void c(o_2.y7_2 node) {
        androidx.constraintlayout.core.state.ProductNodeSelection.INSTANCE.c(node);
        node.c("Collection");
        node.a.append("title,handle");
        node.a.append('}');
    }
}
