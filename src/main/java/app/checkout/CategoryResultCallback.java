/*
 * Translates the collection names after a translation request. On success, the word translations
 * in the response are matched against results and written into items. Whatever the request
 * outcome, the wrapped callback then receives true together with items.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.CategoryModel;
import app.translation.ParsedField;

/**
 * Writes translated collection names back into the list in place. A failed request passes the
 * untranslated list on.
 */
public class CategoryResultCallback implements ResultCallback {

    public final ArrayList results;
    public final List items;
    public final ResultCallback callback;

    public CategoryResultCallback(ArrayList results, List items, ResultCallback callback) {
        this.results = results;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success) {
            // args[0] is cast to JSONObject, so a successful call must pass the response object
            // first.
            ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);
            WeglotTranslator.applyCollectionTranslations((List<CategoryModel>) items, fields);
        }
        callback.onResult(true, items);
    }
}
