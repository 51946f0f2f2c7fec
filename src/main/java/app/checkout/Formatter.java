package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

import app.model.SortSetting;

/**
 * Text helpers for matching names written in different ways, and the openers of the category
 * pages.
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

    /**
     * The list page of the kind with its arguments: for PRODUCT, a category's products (the
     * theme's page; theme 1 is the only theme here).
     */
    public static BaseFragment createFragment(String kind, boolean themed, BelritoBaseActivity activity, Bundle arguments) {
        if (!FragmentType.Kind.PRODUCT.toString().equals(kind)) {
            throw new IllegalArgumentException("No list page of kind " + kind);
        }
        BaseFragment fragment = new Theme1CategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Starts the category screen of the intent with the page's title, address and tags; the sort
     * option takes the key of its GraphQL name when one is given.
     */
    public static void launchCategory(Context context, String title, String url, ArrayList tags, SortSetting sortOption,
                                      String sortKey, Intent intent) {
        if (sortOption != null && sortKey != null) {
            sortOption.sortKey = aa.o_2.e9_2.fromGraphQl(sortKey);
            sortOption.apply(false);
        }
        intent.putExtra("menuName", title);
        intent.putExtra("url", url);
        intent.putExtra("tags", tags);
        intent.putExtra("sortKey", sortOption);
        context.startActivity(intent);
    }

    /** Whether one of the address's path segments is the segment, e.g. "products" in /products/boots. */
    public static boolean hasPathSegment(Uri uri, String segment) {
        return AppUtils.containsPath(uri, segment);
    }

    /** A blog link from the web checkout opens in the app (AppUtils.openBlog). */
    public static void openBlog(Uri uri, Activity activity, boolean finish) {
        AppUtils.openBlog(uri, activity, finish);
    }

    public static void openBlogList(Uri uri, Activity activity, Boolean finish) {
        AppUtils.openBlog(uri, activity, finish);
    }
}
