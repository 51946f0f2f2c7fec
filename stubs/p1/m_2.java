// Stand-in for Facebook's app-events activation (the app's launch logged to Facebook), called
// through its internals; keeps each context it was activated with.
package p1;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public static final List<Context> activations = new ArrayList<>();

    public static synchronized void a(Context context) {
        activations.add(context);
    }
}
