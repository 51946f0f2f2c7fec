package app.shopify;

import app.listeners2.ProductFieldsQuery;

/**
 * Writes the query for the product of a link's handle: product(handle:"...") with the product
 * fields.
 */
public final class CollectionByHandleQuery implements aa.o_2.ga_2 {
    public final String handle;

    public CollectionByHandleQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.b("product");
        query.a.append("(handle:");
        da.g_2.a(query.a, handle);
        query.a.append("){");
        new ProductFieldsQuery().a(new aa.o_2.p9_2(query.a));
        query.a.append('}');
    }
}
