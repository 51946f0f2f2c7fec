// Stands in for the storefront SDK's ID scalar under a readable name (see da.e_2); the client reads
// ids as these.
package app.util.builder;

public class NodeId extends IdWrapper {
    public NodeId(String id) {
        super(id);
    }
}
