package ids;

import com.belrito.theme1.R;

/**
 * The product screen's view ids under the names its posted work uses.
 */
public final class ResourceIds {
    public static final int recommendedLy = R.id.recommendedLy;
}
