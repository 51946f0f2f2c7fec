/*
 * Turns a language-settings JSON response into an ordered list of language codes and hands it to
 * the delegate, caching the source language through CacheWriter on the way.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.listeners2.ResultCallback;

public class LanguageListCallback implements ResultCallback {

    public final ResultCallback delegate;

    public LanguageListCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        if(success) {
            // On success the first result must be a JSONObject. Example: language_from en with
            // languages fr, en, de gives [en, fr, de], with the source first, targets in response
            // order and duplicates dropped.
            JSONObject languageJson = (JSONObject) objects[0];

            ArrayList<String> preferredLanguages = new ArrayList<>();
            try {
                if(languageJson.has("language_from")) {
                    CacheWriter.saveLanguage(languageJson.getString("language_from"));
                    preferredLanguages.add(languageJson.getString("language_from"));
                }

                if(languageJson.has("languages")) {
                    JSONArray array = languageJson.getJSONArray("languages");
                    for(int i=0;i<array.length();i++) {
                        JSONObject lang = (JSONObject) array.get(i);
                        if(lang.has("language_to") && !preferredLanguages.contains(lang.getString("language_to"))) {
                            preferredLanguages.add(lang.getString("language_to"));
                        }
                    }
                }
            } catch (Exception ignored) {

            }

            // A parse error keeps whatever was collected before it and is still reported as
            // success.
            delegate.onResult(true, preferredLanguages);
        } else {
            delegate.onResult(false);
        }
    }
}
