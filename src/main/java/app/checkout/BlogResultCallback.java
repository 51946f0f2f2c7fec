/*
 * Applies a translation response to a list of blogs and then passes the list on. It gets the
 * fields built by ContentLoader.loadBlogs and matches them against the JSON response. It writes
 * each translated title or description into the blog at the field's index, then reports true to
 * the wrapped callback.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.Blog;
import app.translation.ParsedField;

public class BlogResultCallback implements ResultCallback {

    public final List blogs;
    public final ArrayList results;
    public final ResultCallback callback;

    public BlogResultCallback(ArrayList results, List blogs, ResultCallback callback) {
        this.results = results;
        this.blogs = blogs;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // A failed request still reports true, with every blog left untranslated.
        if (!success) {
            callback.onResult(true, blogs);
            return;
        }

        ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);


        for (ParsedField field : fields) {
            // Fields of other groups are skipped; index is the blog's position in the list that
            // was sent.
            if (!field.group.equals("blog")) continue;

            if (field.key.equals("keyName")) {
                String translation = field.translation;
                ((Blog) blogs.get(field.index)).setTitle(translation);
            } else if (field.key.equals("keyDesc")) {
                String translation = field.translation;
                ((Blog) blogs.get(field.index)).setDescription(translation);
            }
        }

        callback.onResult(true, blogs);
    }
}
