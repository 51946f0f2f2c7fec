package app.listeners2;

/**
 * Selections the app's queries share.
 */
public final class GraphQueries {
    /** The customer's default address. */
    public static final app.graphql.ShopSchema.AccountQueryDefinition addressQuery = app.search.AddressQueryWriter.first;
}
