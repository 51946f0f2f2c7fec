package androidx.constraintlayout.core.state;

import android.os.Bundle;

/**
 * The app's outlined query helper: selects four fields in order.
 */
public final class j_2 {
    public static void c(da.g_2 query, String first, String second, String third, String fourth) {
        query.startField(first);
        query.startField(second);
        query.startField(third);
        query.startField(fourth);
    }

    /** A bundle holding one text value. */
    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
