// Stands in for gson-jodatime's Converters (com.fatboyindustrial.gson-jodatime), under the name the
// files call: the type its converters are registered for.
package s2;

import org.joda.time.DateTime;

import java.lang.reflect.Type;

public class a_2 {
    /** The DateTime type. */
    public static final Type a = DateTime.class;
}
