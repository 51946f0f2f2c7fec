package util;

import app.model.FeatureFlags;

/**
 * Whether events go to the attribution service (Branch), under the names its callers use.
 */
public class UrlMatcher {
    public static boolean isEnabled() {
        return FeatureFlags.isBranchEnabled();
    }

    public static boolean isBranchEnabled() {
        return isEnabled();
    }

    public static boolean isActive() {
        return isEnabled();
    }
}
