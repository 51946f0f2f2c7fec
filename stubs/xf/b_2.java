// Stand-in for the visit tracker SDK's custom variables: numbered name and value pairs, written
// out as a JSON object.
package xf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    private final JSONObject variables = new JSONObject();

    public b_2 put(int index, String name, String value) {
        try {
            variables.put(String.valueOf(index), new JSONArray().put(name).put(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return variables.toString();
    }
}
