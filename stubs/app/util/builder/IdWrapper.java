// Stands in for the storefront SDK's ID scalar under a readable name (see da.e_2).
package app.util.builder;

public class IdWrapper extends da.e_2 {
    public final String value;

    public IdWrapper(String id) {
        super(id);
        this.value = id;
    }
}
