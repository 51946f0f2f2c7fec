// Stands in for the storefront SDK's query call under a readable name (see aa.l_2).
package app.graphql;

public interface QueryCall {
}
