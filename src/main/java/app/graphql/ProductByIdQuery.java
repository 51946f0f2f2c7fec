package app.graphql;

import app.listeners2.ProductFieldsQuery;

/**
 * Writes the query for one product by its id: node(id:"...") with the product fields.
 */
public final class ProductByIdQuery implements aa.o_2.ga_2 {
    public final da.e_2 productId;

    public ProductByIdQuery(da.e_2 productId) {
        this.productId = productId;
    }

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.b("node");
        query.a.append("(id:");
        da.g_2.a(query.a, productId.a);
        query.a.append("){");
        aa.o_2.y7_2 node = new aa.o_2.y7_2(query.a);
        node.c("Product");
        new ProductFieldsQuery().a(new aa.o_2.p9_2(query.a));
        query.a.append("}}");
    }
}
