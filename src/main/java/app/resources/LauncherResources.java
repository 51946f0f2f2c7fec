package app.resources;

import com.belrito.R;

/**
 * The launcher icon under the name the files use.
 */
public final class LauncherResources {
    public static final int ic_launcher = R.drawable.ic_launcher;
}
