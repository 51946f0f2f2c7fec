// Stand-in for the visit tracker SDK's request parameters object, called through its internals:
// `c(parameter, value)` sets one value.
package vf;

import java.util.EnumMap;
import java.util.Map;

public class c_2 {
    public final Map<b_2, String> values = new EnumMap<>(b_2.class);

    public c_2() {
    }

    public c_2(c_2 base) {
        values.putAll(base.values);
    }

    public c_2 c(b_2 parameter, String value) {
        if (value == null) {
            values.remove(parameter);
        } else {
            values.put(parameter, value);
        }
        return this;
    }

    public String get(b_2 parameter) {
        return values.get(parameter);
    }
}
