package androidx.constraintlayout.core.state;

/**
 * The app's outlined helpers: selects four fields in order; builds a map of one key and value.
 */
public final class l_2 {
    public static java.util.HashMap<String, String> c(String key, String value) {
        return app.util.MapUtils.mapOf(key, value);
    }

    public static void d(da.g_2 query, String first, String second, String third, String fourth) {
        query.appendField(first);
        query.appendField(second);
        query.appendField(third);
        query.appendField(fourth);
    }
}
