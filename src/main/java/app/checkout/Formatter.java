package app.checkout;

import android.app.Activity;
import android.net.Uri;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers for matching names written in different ways.
 */
public final class Formatter {

    /** Lower case, accents dropped and everything but letters and digits removed: "Été-Sale" gives "etesale". */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]", "");
    }

    /** Whether one of the address's path segments is the segment, e.g. "products" in /products/boots. */
    public static boolean hasPathSegment(Uri uri, String segment) {
        return AppUtils.containsPath(uri, segment);
    }

    /** A blog link from the web checkout opens in the app's store page screen. */
    public static void openBlog(Uri uri, Activity activity, boolean finish) {
        AppUtils.openBlog(uri, activity, finish);
    }

    public static void openBlogList(Uri uri, Activity activity, Boolean finish) {
        AppUtils.openBlog(uri, activity, finish);
    }
}
