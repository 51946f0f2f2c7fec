/*
 * Starts translation requests for cart items, blogs, a single page and categories. Each method
 * reports onResult(false) unless online mode is on. The exception is loadCategories in offline
 * mode, which filters against the cached category list instead. Otherwise it turns the texts into
 * ParsedField entries tagged with a group, a key and a list index, and sends them through
 * WeglotTranslator. A matching callback object then writes the translations back into the same
 * items by index.
 */
package app.checkout;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.ResultCallback;
import app.model.Blog;
import app.model.BlogArticle;
import app.model.CartItem;
import app.model.CategoryModel;
import app.model.FeatureFlags;
import app.translation.ParsedField;

public class ContentLoader {

    public static void loadVariants(List<CartItem> items, ResultCallback callback) {
        // Offline mode is checked first, so it wins if both modes are set; with neither set, no
        // request is sent either.
        if (FeatureFlags.isOfflineMode()) {
            callback.onResult(false);
            return;
        }

        if (!FeatureFlags.isOnlineMode()) {
            callback.onResult(false);
            return;
        }

        ArrayList<ParsedField> fields = new ArrayList<>();
        int i = 0;
        while (i < items.size()) {
            // Each field records its item's position in the list, so the response can be written
            // back to that same item.
            fields.addAll(WeglotTranslator.buildProductItems(items.get(i), i));
            i++;
        }

        WeglotTranslator.sendWordsRequest(WeglotTranslator.getTranslateUrl(),
                fields, new ResultCollector(fields, items, callback));
    }

    public static void loadBlogs(List<Blog> blogs, ResultCallback callback) {
        if (FeatureFlags.isOfflineMode()) {
            callback.onResult(false);
            return;
        }

        if (!FeatureFlags.isOnlineMode()) {
            callback.onResult(false);
            return;
        }

        ArrayList<ParsedField> fields = new ArrayList<>();
        int i = 0;
        while (i < blogs.size()) {
            Blog blog = blogs.get(i);
            ArrayList<ParsedField> blogFields = new ArrayList<>();

            // Empty titles and descriptions are skipped. Example: blogs [title "News", no
            // description] and [title "Tips", description "How"] give fields (0, keyName), (1,
            // keyName), (1, keyDesc).
            if (!TextUtils.isEmpty(blog.getTitle())) {
                ParsedField field = new ParsedField();
                field.index = i;
                field.key = "keyName";
                field.group = "blog";
                field.text = blog.getTitle();
                blogFields.add(field);
            }

            if (!TextUtils.isEmpty(blog.getDescription())) {
                ParsedField field = new ParsedField();
                field.index = i;
                field.key = "keyDesc";
                field.group = "blog";
                field.text = blog.getDescription();
                blogFields.add(field);
            }

            fields.addAll(blogFields);
            i++;
        }

        WeglotTranslator.sendWordsRequest(WeglotTranslator.getTranslateUrl(), fields,
                new BlogResultCallback(fields, blogs, callback));
    }

    public static void loadPage(BlogArticle page, ResultCallback callback) {
        if (FeatureFlags.isOfflineMode()) {
            callback.onResult(false);
            return;
        }

        if (!FeatureFlags.isOnlineMode()) {
            callback.onResult(false);
            return;
        }

        ArrayList<ParsedField> pageFields = new ArrayList<>();

        if (!TextUtils.isEmpty(page.getTitle())) {
            ParsedField field = new ParsedField();
            // A page is a single item, so its fields always use index 0.
            field.index = 0;
            field.key = "keyName";
            field.group = "page";
            field.text = page.getTitle();
            pageFields.add(field);
        }

        if (!TextUtils.isEmpty(page.getDescription())) {
            ParsedField field = new ParsedField();
            field.index = 0;
            field.key = "keyDesc";
            field.group = "page";
            field.text = page.getDescription();
            pageFields.add(field);
        }

        WeglotTranslator.sendWordsRequest(WeglotTranslator.getTranslateUrl(), pageFields,
                new PageResultCallback(pageFields, page, callback));
    }

    public static void loadCategories(List<CategoryModel> items, ResultCallback callback) {
        if (FeatureFlags.isOfflineMode()) {
            List<CategoryDto> cachedCategories =
                    BelritoApplication.instance.categories;

            // With no cached categories, the offline path reports failure and sends nothing.
            if (cachedCategories == null || cachedCategories.size() <= 0) {
                callback.onResult(false);
                return;
            }

            // Keep only the categories that have a cached entry with the same handle
            ArrayList<CategoryModel> filteredItems = new ArrayList<>();

            for (CategoryModel item : items) {
                for (CategoryDto cached : BelritoApplication.instance.categories) {
                    // Cached entries with no id, or with an id whose string form is empty, never
                    // match.
                    if (cached.getId() == null) continue;
                    if (TextUtils.isEmpty(cached.getId().toString())) continue;

                    String normalizedCached = Formatter.normalize(cached.getHandle());
                    String normalizedItem = Formatter.normalize(item.getHandle());

                    // Both handles pass through Formatter.normalize before comparison. The break
                    // stops at the first match, so an item is added once even if several cached
                    // entries share its handle.
                    if (normalizedCached.equals(normalizedItem)) {
                        filteredItems.add(item);
                        break;
                    }
                }
            }

            // The offline path sends only the filtered items as a batch request, but passes both
            // the filtered list and the full list to ProductMergeCallback.
            ArrayList<ParsedField> fields = WeglotTranslator.buildCollectionItems(filteredItems);
            WeglotTranslator.sendBatchRequest(
                    "https://api.langshop.app/translate",
                    fields,
                    new ProductMergeCallback(fields, filteredItems, items, callback)
            );
            return;
        }

        if (!FeatureFlags.isOnlineMode()) {
            callback.onResult(false);
            return;
        }

        // Online mode translates every item through the words endpoint.
        ArrayList<ParsedField> fields = WeglotTranslator.buildCollectionItems(items);
        WeglotTranslator.sendWordsRequest(
                WeglotTranslator.getTranslateUrl(),
                fields,
                new CategoryResultCallback(fields, items, callback)
        );
    }

}
