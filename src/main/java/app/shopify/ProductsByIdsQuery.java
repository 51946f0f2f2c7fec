package app.shopify;

import java.util.List;

import app.listeners2.ProductFieldsQuery;

/**
 * Writes the query for a block of products by their ids: nodes(ids:[...]) with the product fields
 * on each node.
 */
public final class ProductsByIdsQuery implements aa.o_2.ga_2, aa.o_2.z7 {
    public final List<da.e_2> ids;

    public ProductsByIdsQuery(List<da.e_2> ids) {
        this.ids = ids;
    }

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.f(ids, this);
    }

    @Override
    public void c(aa.o_2.y7_2 node) {
        node.c("Product");
        new ProductFieldsQuery().a(new aa.o_2.p9_2(node.a));
        node.a.append('}');
    }
}
