package res;

import com.belrito.R;

/**
 * The app's view ids under the names the files use.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
}
