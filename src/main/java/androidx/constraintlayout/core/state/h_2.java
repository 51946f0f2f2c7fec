package androidx.constraintlayout.core.state;

import aa.o_2;
import app.listeners2.ProductFieldsQuery;

/**
 * The selection of each node asked for by id: the product fields.
 */
public final class h_2 implements o_2.z7 {
    public static final h_2 j = new h_2();

    @Override
    public void c(o_2.y7_2 node) {
        node.c("Product");
        new ProductFieldsQuery().a(new o_2.p9_2(node.a));
        node.a.append('}');
    }
}
