package p1;

import aa.o_2;
import app.listeners2.ProductFieldsQuery;

/**
 * Selection of a page of products: each edge's cursor and product, then whether more pages follow.
 */
public final class ProductPageSelection {
    public static final ProductPageSelection INSTANCE = new ProductPageSelection();

    public void c(o_2.g9_2 connection) {
        connection.b("edges");
        StringBuilder sb = connection.a;
        sb.append('{').append("cursor").append(',').append("node").append('{');
        new ProductFieldsQuery().a(new o_2.p9_2(sb));
        sb.append('}').append('}');
        connection.b("pageInfo");
        sb.append('{').append("hasNextPage").append('}');
    }
}
