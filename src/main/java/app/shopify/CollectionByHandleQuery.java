package app.shopify;

/**
 * Writes the query for one collection by its handle: collection(handle:"...") with its id, title,
 * handle and description.
 */
public final class CollectionByHandleQuery implements aa.o_2.ga_2 {
    public final String handle;

    public CollectionByHandleQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.b("collection");
        query.a.append("(handle:");
        da.g_2.a(query.a, handle);
        query.a.append("){id,title,handle,description}");
    }
}
