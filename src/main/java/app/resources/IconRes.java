package app.resources;

import com.belrito.R;

/**
 * The notification icons under the names the files use.
 */
public final class IconRes {
    public static final int notification = R.drawable.ic_notification;
}
