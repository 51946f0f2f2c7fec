/*
 * Handles the result of fetching a linked collection that was not cached. onFinished hands the
 * outcome to the inherited loaded method, and open looks the collection up by handle in the local
 * store and starts its category screen when found.
 */
package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

import io.swagger.client.model.CategoryDto;
import io.realm.m0_2;

/** The answer to loading a linked collection that was not cached (see {@link LinkLoadCallback}). */
public class CategoryLoadCallback extends LinkLoadCallback implements BooleanCallback {
    public CategoryLoadCallback(Activity context, AlertDialog widget, String handle, boolean finishOnSuccess,
                                ArrayList<String> failList, String url, WebView view) {
        super(context, widget, handle, finishOnSuccess, failList, url, view);
    }

    @Override
    public void onFinished(boolean success) {
        loaded(success);
    }

    @Override
    protected boolean open() {
        // Returns true only when the handle resolved to a stored collection and its screen was
        // started.
        CategoryDto category = CacheWriter.getCategoryByHandle(m0_2.V(), handle);
        if (category != null) {
            DeepLinkRouter.Navigator.startCategory(context, category.getCategoryID());
        }
        return category != null;
    }
}
