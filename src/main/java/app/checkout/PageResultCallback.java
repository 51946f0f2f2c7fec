/*
 * Writes a translated title and description back into one page and then passes the page on. Only
 * "page" fields with keyName or keyDesc are applied from the JSON response; other fields are
 * ignored. When the request fails, the wrapped callback still gets true, with the page untouched.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.BlogArticle;
import app.translation.ParsedField;

public class PageResultCallback implements ResultCallback {

    public final BlogArticle page;
    public final ArrayList results;
    public final ResultCallback callback;

    public PageResultCallback(ArrayList results, BlogArticle page, ResultCallback callback) {
        this.results = results;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (!success) {
            callback.onResult(true, page);
            return;
        }

        ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);


        for (ParsedField field : fields) {
            if (!field.group.equals("page")) continue;

            // The field index is not consulted here, because only one page is involved.
            if (field.key.equals("keyName")) {
                page.setTitle(field.translation);
            } else if (field.key.equals("keyDesc")) {
                page.setDescription(field.translation);
            }
        }

        callback.onResult(true, page);
    }
}
