// Stand-in for the visit tracker SDK's tracker (an outside analytics service, not rebuilt): keeps
// each set of parameters it is handed, in order; nothing is sent.
package vf;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 {
    public final Context context;
    public final List<c_2> tracked = Collections.synchronizedList(new ArrayList<>());

    public d_2(Context context) {
        this.context = context;
    }

    public void track(c_2 parameters) {
        tracked.add(parameters);
    }
}
