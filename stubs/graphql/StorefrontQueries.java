// Stands in for the storefront SDK's schema class under another of its readable names (see aa.o_2).
package graphql;

public class StorefrontQueries extends aa.o_2 {
    public static fa_2 query(String directives, ga_2 definition) {
        return c(directives, definition);
    }
}
