package androidx.constraintlayout.core.state;

/**
 * The app's outlined query helper: selects four fields in order.
 */
public final class l_2 {
    public static void d(da.g_2 query, String first, String second, String third, String fourth) {
        query.appendField(first);
        query.appendField(second);
        query.appendField(third);
        query.appendField(fourth);
    }
}
