package app.shopify;

/**
 * Writes the query for a page of the store's collections after the given cursor (null for the
 * first page): each edge's cursor and collection, and whether another page follows.
 */
public final class CollectionsByIdsQuery implements aa.o_2.ga_2 {
    /** How many collections a page asks for. */
    public static final int PAGE_SIZE = 250;

    public final String after;

    public CollectionsByIdsQuery(String after) {
        this.after = after;
    }

    @Override
    public void d(aa.o_2.fa_2 query) {
        query.b("collections");
        query.a.append("(first:").append(PAGE_SIZE);
        if (after != null) {
            query.a.append(",after:");
            da.g_2.a(query.a, after);
        }
        query.a.append("){edges{cursor,node{id,title,handle,description}},pageInfo{hasNextPage}}");
    }
}
