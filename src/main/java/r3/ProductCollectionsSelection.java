/*
 * Appends an edges selection asking each collection node for id, title and handle only; it
 * requests neither cursors nor pageInfo.
 */
package r3;

import aa.o_2;

/**
 * Selection of a product's collections: each collection's id, title and handle.
 */
public final class ProductCollectionsSelection implements o_2.CollectionConnectionQueryDefinition {
    /**
     * One stateless shared instance serves every caller.
     */
    public static final ProductCollectionsSelection INSTANCE = new ProductCollectionsSelection();

    @Override
    public void define(o_2.CollectionConnectionQuery connection) {
        connection.b("edges");
        StringBuilder sb = connection.a;
        sb.append('{');
        sb.append("node");
        sb.append('{');
        sb.append("id").append(',').append("title").append(',').append("handle");
        // Closes node, then edges.
        sb.append('}').append('}');
    }
}
