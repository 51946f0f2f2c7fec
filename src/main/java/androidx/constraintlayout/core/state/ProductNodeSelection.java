package androidx.constraintlayout.core.state;

import aa.o_2;
import app.listeners2.ProductFieldsQuery;

/**
 * The selection of each node asked for by id: the product fields.
 */
public final class ProductNodeSelection implements o_2.z7 {
    public static final ProductNodeSelection INSTANCE = new ProductNodeSelection();

    @Override
    public void c(o_2.y7_2 node) {
        node.c("Product");
        new ProductFieldsQuery().a(new o_2.p9_2(node.a));
        node.a.append('}');
    }
}
