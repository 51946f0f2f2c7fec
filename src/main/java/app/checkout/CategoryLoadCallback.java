package app.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

import io.swagger.client.model.CategoryDto;
import io.realm.m0_2;

/**
 * The answer to loading a linked collection that was not cached: on the UI thread the loading
 * dialog closes, then the collection opens, or the link goes on in the web view and joins the
 * links that failed so the web view keeps it next time.
 */
public class CategoryLoadCallback implements BooleanCallback {
    public final Activity context;
    public final AlertDialog widget;
    public final String handle;
    public final boolean finishOnSuccess;
    public final ArrayList<String> failList;
    public final String url;
    public final WebView view;

    public CategoryLoadCallback(Activity context, AlertDialog widget, String handle, boolean finishOnSuccess,
                                ArrayList<String> failList, String url, WebView view) {
        this.context = context;
        this.widget = widget;
        this.handle = handle;
        this.finishOnSuccess = finishOnSuccess;
        this.failList = failList;
        this.url = url;
        this.view = view;
    }

    @Override
    public void onFinished(boolean success) {
        context.runOnUiThread(() -> {
            widget.dismiss();
            CategoryDto category = success ? CacheWriter.getCategoryByHandle(m0_2.V(), handle) : null;
            if (category != null) {
                DeepLinkRouter.Navigator.startCategory(context, category.getCategoryID());
                if (finishOnSuccess) context.finish();
            } else {
                failList.add(url);
                if (view != null) view.loadUrl(url);
            }
        });
    }
}
