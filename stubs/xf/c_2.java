// Stand-in for the visit tracker SDK's download tracker, called through its internals: the app's
// package info `g`, version name `f`, the lock `b` and the preferences `d` that remember what was
// reported. `a(base, extra)` hands a download to the tracker.
package xf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class c_2 {
    public final Object b = new Object();
    public final SharedPreferences d;
    public final String f;
    public final PackageInfo g;
    private final vf.d_2 tracker;

    public c_2(vf.d_2 tracker) {
        this.tracker = tracker;
        Context context = tracker.context;
        d = context.getSharedPreferences("visit_tracker", Context.MODE_PRIVATE);
        try {
            g = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        f = g.versionName;
    }

    public void a(vf.c_2 base, a_2 extra) {
        tracker.track(new vf.c_2(base).c(vf.b_2.DOWNLOAD, g.packageName + ":" + (f == null ? g.versionCode : f)));
    }

    /** What a download report carries besides the package and version. */
    public abstract static class a_2 {
        /** Nothing more. */
        public static final class a_3 extends a_2 {
        }
    }
}
