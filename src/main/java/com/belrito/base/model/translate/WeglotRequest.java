package com.belrito.base.model.translate;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import translation.WeglotItem;

/**
 * The body of Weglot's translate request: the texts in order, their language and where they come
 * from (the app's package).
 */
public class WeglotRequest {
    @SerializedName("api_key")
    private String apiKey;
    @SerializedName("l_from")
    private String sourceLanguage;
    @SerializedName("request_url")
    private String packageName;
    private List<WeglotItem> words;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setWords(List<WeglotItem> words) {
        this.words = words;
    }
}
