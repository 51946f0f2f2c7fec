// Stands in for the storefront SDK's response base (its readable names: ResponseNode, LineItemFields):
// the fields of one object of the answer, read by name.
package da;

import java.util.HashMap;

public class a_2 {
    /** The answer's fields by response key, as the client read them. */
    public final HashMap<String, Object> responseData = new HashMap<>();
    /** Values the app set after the answer came; they win over the answer's. */
    public final HashMap<String, Object> h = new HashMap<>();

    /** The key a field is stored under. */
    public String g(String field) {
        return field;
    }

    public Object e(String field) {
        String key = g(field);
        return h.containsKey(key) ? h.get(key) : responseData.get(key);
    }
}
