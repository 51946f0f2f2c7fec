/*
 * Translates a merged category list and copies counts back onto the source list. The reply is
 * parsed against the cached entries and applied to the merged items. Each merged item's count is
 * then written onto the source items with the same id, and the source list goes to the wrapped
 * callback.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.CategoryModel;
import app.translation.ParsedField;

public final class ProductMergeCallback implements ResultCallback {
    public final ArrayList cachedItems;
    public final ArrayList mergedItems;
    public final List sourceItems;
    public final ResultCallback callback;

    public ProductMergeCallback(ArrayList cachedItems,
                         ArrayList mergedItems,
                         List sourceItems,
                         ResultCallback callback) {
        this.cachedItems = cachedItems;
        this.mergedItems = mergedItems;
        this.sourceItems = sourceItems;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, final Object[] result) {
        if (success) {
            JSONObject jsonTranslations = (JSONObject) result[0];
            ArrayList<ParsedField> translations = WeglotTranslator.applyTranslations(jsonTranslations, cachedItems);

            WeglotTranslator.applyCollectionTranslations(mergedItems, translations);

            // Copy the value of each merged item onto the source item with the same id
            for (CategoryModel itemNew : (List<CategoryModel>)mergedItems) {
                for (CategoryModel item : (List<CategoryModel>)sourceItems) {
                    // Every source item with a matching id is updated, not only the first. For
                    // example, merged id "7" with count 3 against source ids "7", "7" and "9" sets
                    // both "7" entries to 3 and leaves "9" alone.
                    if (itemNew.getId().equals(item.getId())) {
                        // A source item with no merged counterpart keeps its current count.
                        item.setCount(itemNew.getCount());
                    }
                }
            }

           callback.onResult(true, sourceItems);
        }
        else {
            // Unlike success, failure sends false with no items, so the receiver must not read
            // result.
            callback.onResult(false);
        }
    }
}
