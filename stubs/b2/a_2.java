// Stand-in for Facebook's deferred app-link data (AppLinkData), called through its internals: the
// link a campaign opened the app with, handed to a completion handler.
package b2;

import android.net.Uri;

public final class a_2 {
    /** The error code of a failed fetch. */
    public static final int d = -1;

    public final Uri targetUri;

    public a_2(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** Told the deferred link once it is fetched; null when the install came from no link. */
    public interface b {
        void a(a_2 appLinkData);
    }
}
