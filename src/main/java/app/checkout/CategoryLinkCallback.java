/*
 * Opens a category screen once an earlier step finishes. On success it looks up the category by
 * key and stores it in the shared AtomicReference, so the creator can read it. It adds the
 * category's id to the intent when one is found, then launches the category page with the stored
 * title, URL, tags and sort settings.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;

import io.realm.m0_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.model.CategoryModel;
import app.model.SortSetting;

public final class CategoryLinkCallback implements BooleanCallback {
    public final AtomicReference categoryRef;
    public final String categoryKey;
    public final Intent intent;
    public final Context context;
    public final String pageTitle;
    public final String pageUrl;
    public final ArrayList tags;
    public final SortSetting sortOption;
    public final String sortKey;

    @Override
    public final void onFinished(boolean success) {
        // On failure nothing is stored or launched.
        if (success) {
            categoryRef.set(CacheWriter.findCategory(m0_2.V(), categoryKey));
            // When no category matches the key, the screen is still launched, only without a
            // categoryId extra.
            if (categoryRef.get() != null) {
                intent.putExtra("categoryId", ((CategoryModel) categoryRef.get()).getId());
            }
            Formatter.launchCategory(context, pageTitle, pageUrl, tags, sortOption, sortKey, intent);
        }
    }

    public CategoryLinkCallback(AtomicReference categoryRef, String categoryKey, Intent intent, Context context,
                                String pageTitle, String pageUrl, ArrayList tags, SortSetting sortOption, String sortKey) {
        this.categoryRef = categoryRef;
        this.categoryKey = categoryKey;
        this.intent = intent;
        this.context = context;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
        this.tags = tags;
        this.sortOption = sortOption;
        this.sortKey = sortKey;
    }
}
