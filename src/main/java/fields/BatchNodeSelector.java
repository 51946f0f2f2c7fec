package fields;

import aa.o_2;

/**
 * Selects a collection's title on each node of a batch of collection ids.
 */
public final class BatchNodeSelector implements o_2.z7 {
    public static final BatchNodeSelector INSTANCE = new BatchNodeSelector();

    @Override
    public void c(o_2.y7_2 node) {
        node.c("Collection");
        node.a.append("title");
        node.a.append('}');
    }
}
