package app.listeners2;

/**
 * Selections the app's queries share.
 */
public final class GraphQueries {
    /** The customer's default address. */
    public static final app.graphql.ShopSchema.AccountQueryDefinition addressQuery = customer -> {
        // TODO [checkout]: the default address's fields
    };
}
