package app.res;

import com.belrito.R;

/**
 * The basket's icons under the names the files use.
 */
public final class IconRes {
    public static final int stockalert = R.drawable.stockalert;
}
