/*
 * Writes a GraphQL selection into the builder's StringBuilder that looks up a node by id and, as a
 * Collection, requests one page of its products. Page size, cursor, direction and sort order come
 * from the constructor fields, and the per-product fields come from p1.ProductPageSelection.
 */
package app.listeners2;

public final class CollectionProductsQuery implements aa.o_2.ga_2 {
    public final String collectionId;
    public final int first;
    public final String after;
    public final boolean reverse;
    public final aa.o_2.e9_2 sortOrder;

    public CollectionProductsQuery(String collectionId, int first, String after, boolean reverse, aa.o_2.e9_2 sortOrder) {
        this.collectionId = collectionId;
        this.first = first;
        this.after = after;
        this.reverse = reverse;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void d(aa.o_2.fa_2 queryBuilder) {
        String collectionId = this.collectionId;
        int first = this.first;
        String after = this.after;
        boolean reverse = this.reverse;
        aa.o_2.e9_2 sortOrder = this.sortOrder;
        // node(id:"...") { ... on Collection { products(...) { ... } } }
        queryBuilder.b("node");
        queryBuilder.a.append("(id:");
        da.g_2.a(queryBuilder.a, collectionId);
        queryBuilder.a.append(')');
        queryBuilder.a.append('{');
        StringBuilder query;
        // query aliases the builder's StringBuilder, so every writer created below appends to the
        // same text.
        new aa.o_2.y7_2(query = queryBuilder.a).c("Collection");
        aa.o_2.v2_2 collection = new aa.o_2.v2_2(query);
        p1.ProductPageSelection productsDefinition = p1.ProductPageSelection.INSTANCE;
        collection.b("products");
        aa.o_2.v2_2.a_2 arguments = collection.new a_2(query);
        arguments.c(first);
        arguments.b(after);
        arguments.d(reverse);
        arguments.e(sortOrder);
        if (!arguments.c) {
            arguments.a.append(')');
        }
        query.append('{');
        productsDefinition.c(new aa.o_2.g9_2(query));
        // The first '}' closes the products selection and the second closes the Collection
        // fragment. The brace appended to queryBuilder.a next closes the block opened after the
        // id.
        query.append('}').append('}');
        queryBuilder.a.append('}');
    }
}
