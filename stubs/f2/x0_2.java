// Stand-in for Facebook's utilities (Utility), called through its internals: the application id
// set on the SDK, else the one in the app's manifest meta-data.
package f2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class x0_2 {
    public static String s(Context context) {
        String id = o1.w_2.applicationId();
        if (id != null) {
            return id;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
