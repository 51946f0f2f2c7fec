// Stands in for the storefront SDK's response base under the name the handlers read it by (see da.a_2).
package app.util.builder;

public class ResponseNode extends da.a_2 {
    public Object get(String field) {
        return e(field);
    }
}
