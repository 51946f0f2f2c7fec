// Stands in for the storefront SDK's mutation call under a readable name (see aa.l_2).
package shopgraph;

public interface MutationCall {
}
